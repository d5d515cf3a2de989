/*
 * Holds the package's integer codes, range bounds, length limits and bit masks as public static
 * final int fields, with no methods and no instance state, so callers read them as SMConst.name.
 * The fields fall into groups marked by prefix: enumerated code sets (th_, cpu_, rel_, fs_, at_,
 * pt_, pm_, ut_, pf_), inclusive First/Last or Min/Max bounds for some of those sets, buffer and
 * count limits named Max..., and two families of single-bit flags with OR-ed group masks. Every
 * initializer is a constant expression, so javac copies each value into the classes that use it,
 * and a changed value reaches a caller only after that caller is recompiled. The bounds are
 * written as literal numbers rather than taken from the codes they cover, so adding a code at the
 * end of a set means editing its bound as well.
 */
package com.dalvetec.syncman.smu;

public class SMConst {

  /**
   * A standalone limit of 4; no other constant in this class is derived from it.
   */
  public final static int MaxNetXID = 4;

  /**
   * th_None is 0, so a zero-initialized int reads as None. th_Both (3) equals th_Term | th_Host (1
   * | 2), so the two single codes also work as separate bits and a value of 3 has both set.
   */
  public final static int th_None    = 0;
  public final static int th_Term    = 1;
  public final static int th_Host    = 2;
  public final static int th_Both    = 3;

  /**
   * cpu_ codes form two numeric groups, 0 to 3 and 101 to 102, with a gap between. The values are
   * identifiers, not ordered by the number in the name (cpu_486 is 2 while cpu_386 is 3), so
   * compare them by equality rather than with < or >.
   */
  public final static int cpu_None   = 0;
  public final static int cpu_286    = 1;
  public final static int cpu_486    = 2;
  public final static int cpu_386    = 3;
  public final static int cpu_302    = 101;
  public final static int cpu_360    = 102;

  /**
   * rel_ codes run without gaps from rel_None (0) to rel_7, and each numeral in a name equals its
   * value (rel_5 is 5). No First/Last bounds are declared for this set.
   */
  public final static int rel_None   = 0;
  public final static int rel_1      = 1;
  public final static int rel_2      = 2;
  public final static int rel_3      = 3;
  public final static int rel_4      = 4;
  public final static int rel_5      = 5;
  public final static int rel_6      = 6;
  public final static int rel_7      = 7;


  /**
   * fs_ codes run 0 to 3 with fs_None as 0. The number in a name is not its value (fs_2Meg is 1,
   * fs_8Meg is 3), so a size cannot be computed from the code without a mapping.
   */
  public final static int fs_None    = 0;
  public final static int fs_2Meg    = 1;
  public final static int fs_4Meg    = 2;
  public final static int fs_8Meg    = 3;


  /**
   * at_ codes run without gaps from 0 to 40, one per application, and MinSMApp/MaxSMApp below
   * bound exactly this run.
   */
  public final static int at_NetStatus       = 0;
  public final static int at_ConfigEditor    = 1;
  public final static int at_NMSSessions     = 2;
  public final static int at_SNMP            = 3;
  public final static int at_ControlPanel    = 4;
  public final static int at_PollLog         = 5;
  public final static int at_UnitInfo        = 6;
  public final static int at_NetManager      = 7;
  public final static int at_OpenView        = 8;
  public final static int at_FileXfer        = 9;
  public final static int at_Identify        = 10;
  public final static int at_Destinations    = 11;
  public final static int at_FNCfgEd         = 12;
  public final static int at_OpAlert         = 13;
  public final static int at_FN4R1CfgEd      = 14;
  public final static int at_CNCfgEd         = 15;
  public final static int at_QLLCfgEd        = 16;
  public final static int at_RetrieveDump    = 17;
  public final static int at_FN4R2CfgEd      = 18;
  public final static int at_KInstall        = 19;
  public final static int at_InstViewer      = 20;
  public final static int at_AccessEd        = 21;
  public final static int at_AutoInstall     = 22;
  public final static int at_Uinst           = 23;
  public final static int at_UnitList        = 24;
  public final static int at_AddUnit         = 25;
  public final static int at_AlarmViewer     = 26;
  public final static int at_Monitor         = 27;
  public final static int at_BOOTP           = 28;
  public final static int at_FrapEd          = 29;
  public final static int at_Telnet          = 30;
  public final static int at_FrapTFTP        = 31;
  public final static int at_FInstall        = 32;
  public final static int at_CircuitDetail   = 33;
  public final static int at_Smpmd           = 34;
  public final static int at_Smnmd           = 35;
  public final static int at_Launch32        = 36;
  public final static int at_HelpViewer      = 37;
  public final static int at_SyncOvd         = 38;
  public final static int at_SyncOvstatus    = 39;
  public final static int at_DeltaViewer     = 40;

  /**
   * MinSMApp and MaxSMApp are inclusive literals that match at_NetStatus (0) and at_DeltaViewer
   * (40), so a loop from MinSMApp to MaxSMApp visits 41 codes. A new at_ code past 40 also needs
   * MaxSMApp raised, because the bound is not derived from the codes.
   */
  public final static int MinSMApp           = 0;
  public final static int MaxSMApp           = 40;

  /**
   * 255 lies outside 0..40, so SMAppNone cannot collide with any at_ code. It is also the largest
   * value an unsigned 8-bit field can hold.
   */
  public final static int SMAppNone          = 255;

  /* Product types.
   */
  public final static int pt_TSNACTRC        = 0;
  /**
   * pt_ codes run without gaps from pt_TSNACTRC (0) through pt_MFRAP3 (174), 175 values in all,
   * with blank lines marking groups. A code added after 174 also needs prodLast raised by hand.
   */
  public final static int pt_HSNACTRC        = 1;
  public final static int pt_TCN1R2b         = 2;
  public final static int pt_HCN1R2b         = 3;
  public final static int pt_TFN1R2b         = 4;
  public final static int pt_HFN1R2b         = 5;
  public final static int pt_CN4R3b          = 6;

  /**
   * pt_LConvert4R4 is 7 while pt_LConvert4R4Q is 71, so related names can sit far apart
   * numerically.
   */
  public final static int pt_LConvert4R4     = 7;
  public final static int pt_FN4R4b          = 8;
  public final static int pt_FN4R4bu         = 9;
  public final static int pt_TCN2R1b         = 10;
  public final static int pt_HCN2R1b         = 11;
  public final static int pt_TSNACENC        = 12;
  public final static int pt_HSNACENC        = 13;
  public final static int pt_TCN2R1c         = 14;
  public final static int pt_HCN2R1c         = 15;
  public final static int pt_TSNACMIM        = 16;
  public final static int pt_HSNACMIM        = 17;
  public final static int pt_TTknSNAC        = 18;
  public final static int pt_HTknSNAC        = 19;
  public final static int pt_TFN2R1b         = 20;
  public final static int pt_HFN2R1b         = 21;
  public final static int pt_TMiniENC        = 22;
  public final static int pt_HMiniENC        = 23;
  public final static int pt_TSNACMIMENC     = 24;
  public final static int pt_HSNACMIMENC     = 25;
  public final static int pt_FN4R1b          = 26;
  public final static int pt_CN4R1b          = 27;
  public final static int pt_QN4R2b          = 28;
  public final static int pt_FN4R2b          = 29;
  public final static int pt_TLConvertR1     = 30;
  public final static int pt_HLConvertR1     = 31;
  public final static int pt_TFN2R2b         = 32;
  public final static int pt_FN4R2c          = 33;
  public final static int pt_CN4R2b          = 34;
  public final static int pt_TFN1R1b         = 35;
  public final static int pt_HFN1R1b         = 36;
  public final static int pt_SNACXR2C        = 37;
  public final static int pt_SNACMR2C        = 38;
  public final static int pt_SNACXR2W        = 39;
  public final static int pt_SNACMR2W        = 40;
  public final static int pt_TCN2R2b         = 41;
  public final static int pt_HCN2R2b         = 42;
  public final static int pt_TLConvertR2     = 43;
  public final static int pt_HLConvertR2     = 44;
  public final static int pt_HFN2R2b         = 45;
  public final static int pt_SNACXR2Q        = 46;
  public final static int pt_SNACMR2Q        = 47;
  public final static int pt_TSNACMIMR2      = 48;
  public final static int pt_HSNACMIMR2      = 49;

  /**
   * Numeric order does not follow product or release: pt_FN4R3b is 50 while pt_CN4R3b is 6. The
   * value tells nothing about family or release on its own, so compare pt_ codes by exact value.
   */
  public final static int pt_FN4R3b          = 50;

  public final static int pt_TCN2R2c         = 51;
  public final static int pt_HCN2R2c         = 52;

  public final static int pt_FN4R4du         = 53;
  public final static int pt_CN4R4b          = 54;
  public final static int pt_CN4R4bu         = 55;
  public final static int pt_CN4R4du         = 56;
  public final static int pt_QN4R4b          = 57;
  public final static int pt_QN4R4bu         = 58;
  public final static int pt_QN4R4du         = 59;
  public final static int pt_SNACXR4C        = 60;
  public final static int pt_SNACMR4C        = 61;
  public final static int pt_SNACXR4W        = 62;
  public final static int pt_SNACMR4W        = 63;
  public final static int pt_SNACXR4Q        = 64;
  public final static int pt_SNACMR4Q        = 65;
  public final static int pt_TCN2R2du        = 66;
  public final static int pt_TFN2R2du        = 67;
  public final static int pt_CN3R4du         = 68;
  public final static int pt_FN3R4du         = 69;
  public final static int pt_QN3R4du         = 70;
  public final static int pt_LConvert4R4Q    = 71;
  public final static int pt_HCN2R2du        = 72;
  public final static int pt_HFN2R2du        = 73;
  public final static int pt_22181CR4        = 74;
  public final static int pt_22181FR4        = 75;
  public final static int pt_22183CR4        = 76;
  public final static int pt_22183FR4        = 77;

  public final static int pt_CN4R5b          = 78;
  public final static int pt_CN4R5du         = 79;
  public final static int pt_FN4R5b          = 80;
  public final static int pt_FN4R5du         = 81;
  public final static int pt_22183CR5        = 82;
  public final static int pt_22183FR5        = 83;
  public final static int pt_CN3R5du         = 84;
  public final static int pt_FN3R5du         = 85;
  public final static int pt_22181CR5        = 86;
  public final static int pt_22181FR5        = 87;
  public final static int pt_CN5R5du         = 88;
  public final static int pt_FN5R5du         = 89;
  public final static int pt_LCII4R5         = 90;
  public final static int pt_LCII5R5         = 91;
  public final static int pt_BC3R5           = 92;
  public final static int pt_BF3R5           = 93;
  public final static int pt_BC4R5           = 94;
  public final static int pt_BF4R5           = 95;
  public final static int pt_BC5R5           = 96;
  public final static int pt_BF5R5           = 97;
  public final static int pt_22183BC5        = 98;
  public final static int pt_22184BC5        = 99;
  public final static int pt_22185BC5        = 100;
  public final static int pt_22183BF5        = 101;
  public final static int pt_22184BF5        = 102;
  public final static int pt_22185BF5        = 103;
  public final static int pt_SNACXR5C        = 104;
  public final static int pt_SNACMR5C        = 105;
  public final static int pt_SNACXR5W        = 106;
  public final static int pt_SNACMR5W        = 107;
  public final static int pt_SNACXR5Q        = 108;
  public final static int pt_SNACMR5Q        = 109;
  public final static int pt_22185CR5        = 110;
  public final static int pt_22185FR5        = 111;

  public final static int pt_CN3R6du         = 112;
  public final static int pt_CN4R6du         = 113;
  public final static int pt_CN5R6du         = 114;
  public final static int pt_FN3R6du         = 115;
  public final static int pt_FN4R6du         = 116;
  public final static int pt_FN5R6du         = 117;
  public final static int pt_BC3R6           = 118;
  public final static int pt_BC4R6           = 119;
  public final static int pt_BC5R6           = 120;
  public final static int pt_BF3R6           = 121;
  public final static int pt_BF4R6           = 122;
  public final static int pt_BF5R6           = 123;
  public final static int pt_22181CR6        = 124;
  public final static int pt_22183CR6        = 125;
  public final static int pt_22185CR6        = 126;
  public final static int pt_22181FR6        = 127;
  public final static int pt_22183FR6        = 128;
  public final static int pt_22185FR6        = 129;
  public final static int pt_22183BC6        = 130;
  public final static int pt_22184BC6        = 131;
  public final static int pt_22185BC6        = 132;
  public final static int pt_22183BF6        = 133;
  public final static int pt_22184BF6        = 134;
  public final static int pt_22185BF6        = 135;
  public final static int pt_LCII4R6         = 136;
  public final static int pt_LCII5R6         = 137;
  public final static int pt_CN4R6b          = 138;
  public final static int pt_FN4R6b          = 139;
  public final static int pt_BF2R6           = 140;
  public final static int pt_22182BF6        = 141;
  /**
   * The FRAP-named types are spread over several ranges rather than one block: pt_FRAP (142) and
   * pt_TFRAP (143) sit among the R6 codes, pt_SFRAP is 167, and pt_FRAP3 to pt_MFRAP3 take 170 to
   * 174.
   */
  public final static int pt_FRAP            = 142;
  public final static int pt_TFRAP           = 143;

  public final static int pt_CN3R7du         = 144;
  public final static int pt_CN4R7du         = 145;
  public final static int pt_CN5R7du         = 146;
  public final static int pt_FN3R7du         = 147;
  public final static int pt_FN4R7du         = 148;
  public final static int pt_FN5R7du         = 149;
  public final static int pt_BC4R7           = 150;
  public final static int pt_BC5R7           = 151;
  public final static int pt_BF3R7           = 152;
  public final static int pt_BF4R7           = 153;
  public final static int pt_BF5R7           = 154;
  public final static int pt_22181CR7        = 155;
  public final static int pt_22183CR7        = 156;
  public final static int pt_22181FR7        = 157;
  public final static int pt_22183FR7        = 158;
  public final static int pt_22185FR7        = 159;
  public final static int pt_22184BC7        = 160;
  public final static int pt_22183BF7        = 161;
  public final static int pt_22184BF7        = 162;
  public final static int pt_22185BF7        = 163;
  public final static int pt_LCII4R7         = 164;
  public final static int pt_BF2R7           = 165;
  public final static int pt_22182BF7        = 166;
  public final static int pt_SFRAP           = 167;
  public final static int pt_22185CR7        = 168;
  public final static int pt_22185BC7        = 169;

  public final static int pt_FRAP3           = 170;
  public final static int pt_TFRAP3          = 171;

  public final static int pt_SFRAP3          = 172;
  public final static int pt_DFRAP3          = 173;

  public final static int pt_MFRAP3          = 174;

  /**
   * prodObsolete is -1, below prodFirst (0), so it never equals a pt_ code and fails a
   * prodFirst..prodLast range test.
   */
  public final static int prodObsolete       = -1;
  public final static int prodFirst          = 0;
  /**
   * prodLast is the highest pt_ code, here pt_MFRAP3 (174), so a loop from prodFirst to prodLast
   * visits every product type.
   */
  public final static int prodLast           = 174;

  /**
   * The Max... values that follow are plain literals, and none is derived from another. Equal
   * values such as MaxAddr, MaxDTEAddr and MaxIpAddr (all 15) can change independently, so raising
   * one does not raise the others.
   */
  public final static int MaxSNACName        = 8;
  public final static int MaxMACAddr         = 12;
  public final static int MaxDTEAddr         = 15;
  /**
   * 15 is the length of the longest dotted-decimal IPv4 text: four parts of up to three digits
   * plus three dots, 4*3 + 3 = 15.
   */
  public final static int MaxIpAddr          = 15;
  public final static int MaxAddr            = 15;
  /**
   * MaxPhoneNum (14) is a different limit from MaxPhoneNumber (20), declared further down, despite
   * the near-identical names.
   */
  public final static int MaxPhoneNum        = 14;
  /**
   * 255 is the largest description limit declared here.
   */
  public final static int MaxDescription     = 255;
  public final static int MaxConfigId        = 8;
  public final static int MaxCodeVer         = 11;
  /**
   * MaxCodeVer (11) and MaxCodeVers (25), like MaxPatchId (4) and MaxPatchIds (25), differ only by
   * a trailing s. Check which one a buffer or loop uses before changing either.
   */
  public final static int MaxCodeVers        = 25;
  public final static int MaxPatchId         = 4;
  public final static int MaxPatchIds        = 25;
  public final static int MaxLocation        = 40;
  public final static int MaxContact         = 40;
  public final static int MaxModemString     = 40;

  /**
   * MaxFrameFormat and MaxARPFormat share the value 15 as separate literals.
   */
  public final static int MaxFrameFormat     = 15;
  public final static int MaxARPFormat       = 15;

  public final static int MaxRtu             = 10;

  /**
   * MaxNwNumber (8) and MaxNwAddr (12) are independent limits, with MaxServerName at 48.
   */
  public final static int MaxNwNumber        = 8;
  public final static int MaxNwAddr          = 12;
  public final static int MaxServerName      = 48;

  /**
   * Four separate limits of 4 each; changing one leaves the others alone.
   */
  public final static int MaxHops            = 4;
  public final static int MaxTicks           = 4;
  public final static int MaxServiceType     = 4;
  public final static int MaxSocketNumber    = 4;

  /**
   * MaxPortName and MaxICAName are both 4 but independent of each other and of the four limits
   * above.
   */
  public final static int MaxPortName        = 4;
  public final static int MaxICAName         = 4;

  // product specific constants
  public final static int MAX_AUX_INT_RINGS  = 8;
  /**
   * MAX_INT_RINGS is MAX_AUX_INT_RINGS + 1, which javac folds to 9. A change to MAX_AUX_INT_RINGS
   * moves both values together.
   */
  public final static int MAX_INT_RINGS      = MAX_AUX_INT_RINGS + 1;
  /**
   * MaxLid, MaxPhysicalDeviceType and MaxISDNServiceType are plain literals with no relation to
   * one another.
   */
  public final static int MaxLid             = 21;

  public final static int MaxPhysicalDeviceType = 18;
  public final static int MaxISDNServiceType = 8;

  // ISDN
  public final static int MaxDirectoryPhoneNumber = 20;
  /**
   * MaxSPID and MaxDirectoryPhoneNumber are both 20, set by separate literals.
   */
  public final static int MaxSPID = 20;

  /**
   * MaxOutboundTranslationMask and MaxMatchMask are both 100 while the inbound limit is 120. All
   * three are independent literals.
   */
  public final static int MaxInboundTranslationMask = 120;
  public final static int MaxOutboundTranslationMask = 100;
  public final static int MaxMatchMask = 100;
  public final static int MaxNodeId = 15;
  public final static int MaxVoiceRule = 8;
  /**
   * MaxPhoneNumber equals MaxDirectoryPhoneNumber (20) only by coincidence of literals, and
   * differs from MaxPhoneNum (14).
   */
  public final static int MaxPhoneNumber = 20;


  /* Product Modes.
   */
  public final static int pm_SNACTRC     =  1;

  /**
   * pm_ product-mode codes start at 1 (pm_SNACTRC) rather than 0, so a zero-initialized int
   * matches no mode. They run without gaps to pm_DFRAP3 (152). The numbering is independent of
   * pt_: pm_FN4R3b is 28 while pt_FN4R3b is 50, so a value from one set cannot stand in for the
   * other. No First/Last bounds are declared for this set.
   */
  public final static int pm_CN2R1b      =  2;
  public final static int pm_SNACENC     =  3;
  public final static int pm_SNACMIM     =  4;
  public final static int pm_CN2R1c      =  5;
  public final static int pm_TknSNAC     =  6;

  public final static int pm_FN2R1b      =  7;
  public final static int pm_FN4R1b      =  8;
  public final static int pm_CN4R1b      =  9;
  public final static int pm_QN4R2b      =  10;
  public final static int pm_FN4R2b      =  11;
  public final static int pm_LConvertR1  =  12;
  public final static int pm_FN2R2b      =  13;
  public final static int pm_FN4R2c      =  14;
  public final static int pm_FN1R1b      =  15;
  public final static int pm_CN4R2b      =  16;

  public final static int pm_SNACXR2C    =  17;
  public final static int pm_SNACMR2C    =  18;
  public final static int pm_SNACXR2W    =  19;
  public final static int pm_SNACMR2W    =  20;
  public final static int pm_CN2R2b      =  21;

  public final static int pm_LConvertR2  =  22;
  public final static int pm_SNACXR2Q    =  23;
  public final static int pm_SNACMR2Q    =  24;
  public final static int pm_CN1R2b      =  25;
  public final static int pm_FN1R2b      =  26;
  public final static int pm_SNACMIMR2   =  27;

  public final static int pm_FN4R3b      =  28;
  public final static int pm_CN4R3b      =  29;

  public final static int pm_CN2R2c      =  30;

  public final static int pm_LConvert4R4 =  31;
  public final static int pm_FN4R4b      =  32;
  public final static int pm_FN4R4bu     =  33;
  public final static int pm_FN4R4du     =  34;
  public final static int pm_CN4R4b      =  35;
  public final static int pm_CN4R4bu     =  36;
  public final static int pm_CN4R4du     =  37;
  public final static int pm_QN4R4b      =  38;
  public final static int pm_QN4R4bu     =  39;
  public final static int pm_QN4R4du     =  40;
  public final static int pm_SNACXR4C    =  41;
  public final static int pm_SNACMR4C    =  42;
  public final static int pm_SNACXR4W    =  43;
  public final static int pm_SNACMR4W    =  44;
  public final static int pm_SNACXR4Q    =  45;
  public final static int pm_SNACMR4Q    =  46;
  public final static int pm_CN2R2du     =  47;
  public final static int pm_FN2R2du     =  48;
  public final static int pm_CN3R4du     =  49;
  public final static int pm_FN3R4du     =  50;
  public final static int pm_QN3R4du     =  51;
  public final static int pm_LConvert4R4Q=  52;
  public final static int pm_22181CR4    =  53;
  public final static int pm_22181FR4    =  54;
  public final static int pm_22183CR4    =  55;
  public final static int pm_22183FR4    =  56;

  /**
   * Mode codes with matching names still differ from their type codes: pm_CN4R5b is 57 while
   * pt_CN4R5b is 78.
   */
  public final static int pm_CN4R5b      =  57;
  public final static int pm_CN4R5du     =  58;
  public final static int pm_FN4R5b      =  59;
  public final static int pm_FN4R5du     =  60;

  public final static int pm_22183CR5    =  61;
  public final static int pm_22183FR5    =  62;
  public final static int pm_CN3R5du     =  63;
  public final static int pm_FN3R5du     =  64;
  public final static int pm_22181CR5    =  65;
  public final static int pm_22181FR5    =  66;
  public final static int pm_CN5R5du     =  67;
  public final static int pm_FN5R5du     =  68;
  public final static int pm_LCII4R5     =  69;
  public final static int pm_LCII5R5     =  70;
  public final static int pm_BC3R5       =  71;
  public final static int pm_BF3R5       =  72;
  public final static int pm_BC4R5       =  73;
  public final static int pm_BF4R5       =  74;
  public final static int pm_BC5R5       =  75;
  public final static int pm_BF5R5       =  76;
  public final static int pm_22183BC5    =  77;
  public final static int pm_22184BC5    =  78;
  public final static int pm_22185BC5    =  79;
  public final static int pm_22183BF5    =  80;
  public final static int pm_22184BF5    =  81;
  public final static int pm_22185BF5    =  82;
  public final static int pm_SNACXR5C    =  83;
  public final static int pm_SNACMR5C    =  84;
  public final static int pm_SNACXR5W    =  85;
  public final static int pm_SNACMR5W    =  86;
  public final static int pm_SNACXR5Q    =  87;
  public final static int pm_SNACMR5Q    =  88;
  public final static int pm_22185CR5    =  89;
  public final static int pm_22185FR5    =  90;

  public final static int pm_CN3R6du     =  91;
  public final static int pm_CN4R6du     =  92;
  public final static int pm_CN5R6du     =  93;
  public final static int pm_FN3R6du     =  94;
  public final static int pm_FN4R6du     =  95;
  public final static int pm_FN5R6du     =  96;
  public final static int pm_BC3R6       =  97;
  public final static int pm_BC4R6       =  98;
  public final static int pm_BC5R6       =  99;
  public final static int pm_BF3R6       =  100;
  public final static int pm_BF4R6       =  101;
  public final static int pm_BF5R6       =  102;
  public final static int pm_22181CR6    =  103;
  public final static int pm_22183CR6    =  104;
  public final static int pm_22185CR6    =  105;
  public final static int pm_22181FR6    =  106;
  public final static int pm_22183FR6    =  107;
  public final static int pm_22185FR6    =  108;
  public final static int pm_22183BC6    =  109;
  public final static int pm_22184BC6    =  110;
  public final static int pm_22185BC6    =  111;
  public final static int pm_22183BF6    =  112;
  public final static int pm_22184BF6    =  113;
  public final static int pm_22185BF6    =  114;
  public final static int pm_LCII4R6     =  115;
  public final static int pm_LCII5R6     =  116;
  public final static int pm_CN4R6b      =  117;
  public final static int pm_FN4R6b      =  118;
  public final static int pm_BF2R6       =  119;
  public final static int pm_22182BF6    =  120;
  public final static int pm_FRAP        =  121;
  public final static int pm_TFRAP       =  122;

  public final static int pm_CN3R7du     =  123;
  public final static int pm_CN4R7du     =  124;
  public final static int pm_CN5R7du     =  125;
  public final static int pm_FN3R7du     =  126;
  public final static int pm_FN4R7du     =  127;
  public final static int pm_FN5R7du     =  128;
  public final static int pm_BC4R7       =  129;
  public final static int pm_BC5R7       =  130;
  public final static int pm_BF3R7       =  131;
  public final static int pm_BF4R7       =  132;
  public final static int pm_BF5R7       =  133;
  public final static int pm_22181CR7    =  134;
  public final static int pm_22183CR7    =  135;
  public final static int pm_22181FR7    =  136;
  public final static int pm_22183FR7    =  137;
  public final static int pm_22185FR7    =  138;
  public final static int pm_22184BC7    =  139;
  public final static int pm_22183BF7    =  140;
  public final static int pm_22184BF7    =  141;
  public final static int pm_22185BF7    =  142;
  public final static int pm_LCII4R7     =  143;
  public final static int pm_BF2R7       =  144;
  public final static int pm_22182BF7    =  145;
  public final static int pm_SFRAP       =  146;
  public final static int pm_22185CR7    =  147;
  public final static int pm_22185BC7    =  148;

  /**
   * pm_FRAP3 (149) to pm_DFRAP3 (152) close the mode set, so 152 is the highest product-mode code
   * declared.
   */
  public final static int pm_FRAP3       =  149;
  public final static int pm_TFRAP3      =  150;

  public final static int pm_SFRAP3      =  151;
  public final static int pm_DFRAP3      =  152;

  /**
   * Unit types.
   */

  public final static int ut_Unknown         = 0;
  /**
   * ut_ codes run without gaps from ut_Unknown (0) to ut_DFRAP (16).
   */
  public final static int ut_ISA             = 1;
  public final static int ut_Mini            = 2;
  public final static int ut_LIC             = 3;
  public final static int ut_MIM             = 4;
  public final static int ut_LConvert        = 5;
  public final static int ut_MicroMMAC       = 6;
  public final static int ut_UnivDesktop     = 7;
  public final static int ut_UnivBoundary    = 8;
  public final static int ut_LCII            = 9;
  public final static int ut_IBM2218         = 10;
  public final static int ut_3600            = 11;
  public final static int ut_2600            = 12;
  public final static int ut_FRAP            = 13;
  public final static int ut_TFRAP           = 14;
  public final static int ut_SFRAP           = 15;
  public final static int ut_DFRAP           = 16;

  /**
   * ut_First is 0, so it includes ut_Unknown, and a loop from ut_First to ut_Last visits 17
   * values. Both bounds are literals, so a unit type added after 16 needs ut_Last raised by hand.
   */
  public final static int ut_First           = 0;
  public final static int ut_Last            = 16;

  /**
   * Product families.
   */

  public final static int pf_NoProduct       = 0;
  /**
   * pf_ codes run from pf_NoProduct (0) to pf_DFRAP (6).
   */
  public final static int pf_ConversionNode  = 1;
  public final static int pf_FrameNode       = 2;
  public final static int pf_FRAP            = 3;
  public final static int pf_TFRAP           = 4;
  public final static int pf_SFRAP           = 5;
  public final static int pf_DFRAP           = 6;

  /**
   * pf_First is 1, not 0, so a pf_First..pf_Last loop visits the six real families and skips
   * pf_NoProduct. This differs from ut_First, which includes ut_Unknown.
   */
  public final static int pf_First           = 1;
  public final static int pf_Last            = 6;

  /*
   * Product mode bit flags.
   */

  public final static int pm_TSDLC =                0x0001;
  /**
   * Each of these 18 flags is a single bit, from 0x0001 (bit 0) to 0x20000 (bit 17), so they can
   * be OR-ed into one int and tested with AND, well below the int sign bit. They share the pm_
   * prefix with the product-mode codes but are a different kind of value: pm_TSDLC and pm_SNACTRC
   * are both 1, so the group a name belongs to, not its prefix, says which kind it is.
   */
  public final static int pm_HSDLC =                0x0002;
  public final static int pm_TBSC =                 0x0004;
  public final static int pm_HBSC =                 0x0008;
  public final static int pm_TKR =                  0x0010;
  public final static int pm_ENC =                  0x0020;
  public final static int pm_XFR =                  0x0040;
  public final static int pm_XDTE =                 0x0080;
  public final static int pm_XDCE =                 0x0100;
  public final static int pm_TASC =                 0x0200;
  public final static int pm_HASC =                 0x0400;
  public final static int pm_DBU =                  0x0800;
  public final static int pm_SLIP =                 0x1000;

  /**
   * PRJE, SRJE, TISO and HISO take bits 13 to 16, continuing straight on from SLIP at bit 12.
   */
  public final static int pm_PRJE =                 0x2000;
  public final static int pm_SRJE =                 0x4000;
  public final static int pm_TISO =                 0x8000;
  public final static int pm_HISO =                 0x10000;

  public final static int pm_VFR =                  0x20000;

  /**
   * pm_Access ORs eight flags (TSDLC, HSDLC, TBSC, HBSC, TASC, HASC, TISO, HISO) into 0x1860F,
   * that is 0x000F | 0x0600 | 0x18000. (mode & pm_Access) != 0 holds when any one of them is set,
   * while (mode & pm_Access) == pm_Access needs all eight.
   */
  public final static int pm_Access =               pm_TSDLC | pm_HSDLC |
                                                    pm_TBSC | pm_HBSC |
                                                    pm_TASC | pm_HASC |
                                                    pm_TISO | pm_HISO;

  /**
   * pm_Lan is 0x10 | 0x20 = 0x30. XFR, DBU, SLIP, PRJE, SRJE and VFR belong to none of the three
   * group masks, so they must be tested by their own flags.
   */
  public final static int pm_Lan =                 pm_TKR | pm_ENC;
  /**
   * pm_X25 is 0x80 | 0x100 = 0x180 and overlaps neither pm_Lan nor pm_Access.
   */
  public final static int pm_X25 =                 pm_XDTE | pm_XDCE;

/**
 * PU mode bit flags.
 */

  public final static int pum_TSDLC =                 0x0001;
  /**
   * pum_ flags are ten single bits, 0x0001 to 0x0200, with their own layout. pum_TASC is 0x20
   * while pm_TASC is 0x200, and pum_BSCtoSNA shares 0x10 with pm_TKR, so a pm_ mask cannot be
   * applied to a pum_ value, or the reverse.
   */
  public final static int pum_HSDLC =                 0x0002;
  public final static int pum_TBSC =                  0x0004;
  public final static int pum_HBSC =                  0x0008;
  public final static int pum_BSCtoSNA =              0x0010;
  public final static int pum_TASC =                  0x0020;
  public final static int pum_HASC =                  0x0040;
  public final static int pum_BSCRJE =                0x0080;
  public final static int pum_TISO =                  0x0100;
  public final static int pum_HISO =                  0x0200;

  /**
   * A plain literal limit; no other constant in this class depends on it.
   */
  public final static int MaxUnitsPerStation = 5000;

}

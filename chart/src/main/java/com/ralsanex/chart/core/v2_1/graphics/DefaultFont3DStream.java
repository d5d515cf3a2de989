/*
 * Holds the default stroke-font glyph text in a constant string and hands it out as a byte stream.
 * A Font3D built with no arguments reads this stream through Font3DChar.loadChar until that
 * returns null, then keeps the glyphs in an array in the order they were read. The string is
 * turned into bytes on the first call to getInputStream, and that byte array is reused on every
 * later call. Each caller gets its own stream over the shared bytes, so one Font3D reading and
 * closing its stream does not affect the next one.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Supplies the glyph data of the default Font3D as an input stream.
 *
 * @see Font3D
 */
public class DefaultFont3DStream {
    /**
     * Returns a new stream over the default glyph data. The data is
     * converted to bytes once and the bytes are reused afterwards.
     */
    public static InputStream getInputStream() {
	// The conversion happens only on the first call, while the array is still null. Every
	// character in the glyph text is plain ASCII, so the default charset used by getBytes gives
	// the same bytes whatever it is.
	if (bytes==null)
	    bytes = data.getBytes();
	// A fresh ByteArrayInputStream starts at position zero and keeps its own read position. Font3D
	// can therefore read it to the end and close it without disturbing later callers, while the
	// backing byte array stays shared.
	return new ByteArrayInputStream(bytes);
    }

    /**
     * This stays null until the first call to getInputStream fills it. After that it is never
     * reassigned.
     */
    private static byte bytes[] = null;

    /**
     * The order of the records matters. Font3D looks up a glyph at the index of its character code
     * minus 32, so slot 0 is used for the space. It also reads the baseline from slot 65 and
     * copies slot 65's bounds into slot 0. If fewer than 66 glyphs load, Font3D reports a load
     * error and draws nothing.
     */
    private static final String data =
	"  699  1JZ\n" +
	"  714  9MWRFRT RRYQZR[SZRY\n" +
	"  717  6JZNFNM RVFVM\n" +
	"  733 12H]SBLb RYBRb RLOZO RKUYU\n" +
	"  719 27H\\PBP_ RTBT_ RYIWGTFPFMGKIKKLMMNOOUQWRXSYUYXWZT[P[MZKX\n" +
	" 2271 32F^[FI[ RNFPHPJOLMMKMIKIIJGLFNFPGSHVHYG[F RWTUUTWTYV[X[ZZ[X[VYTWT\n" +
	"  734 35E_\\O\\N[MZMYNXPVUTXRZP[L[JZIYHWHUISJRQNRMSKSIRGPFNGMIMKNNPQUXWZY[\n" +
	"[[\\Z\\Y\n" +
        "  731  8MWRHQGRFSGSIRKQL\n" +
	"  721 11KYVBTDRGPKOPOTPYR]T`Vb\n" +
	"  722 11KYNBPDRGTKUPUTTYR]P`Nb\n" +
	" 2219  9JZRFRR RMIWO RWIMO\n" +
	"  725  6E_RIR[ RIR[R\n" +
	"  711  9MWSZR[QZRYSZS\\R^Q_\n" +
	"  724  3E_IR[R\n" +
	"  710  6MWRYQZR[SZRY\n" +
	"  720  3G][BIb\n" +
	"  700 18H\\QFNGLJKOKRLWNZQ[S[VZXWYRYOXJVGSFQF\n" +
	"  701  5H\\NJPISFS[\n" +
	"  702 15H\\LKLJMHNGPFTFVGWHXJXLWNUQK[Y[\n" +
	"  703 16H\\MFXFRNUNWOXPYSYUXXVZS[P[MZLYKW\n" +
	"  704  7H\\UFKTZT RUFU[\n" +
	"  705 18H\\WFMFLOMNPMSMVNXPYSYUXXVZS[P[MZLYKW\n" +
	"  706 24H\\XIWGTFRFOGMJLOLTMXOZR[S[VZXXYUYTXQVOSNRNOOMQLT\n" +
	"  707  6H\\YFO[ RKFYF\n" +
	"  708 30H\\PFMGLILKMMONSOVPXRYTYWXYWZT[P[MZLYKWKTLRNPQOUNWMXKXIWGTFPF\n" +
	"  709 24H\\XMWPURRSQSNRLPKMKLLINGQFRFUGWIXMXRWWUZR[P[MZLX\n" +
	"  712 12MWRMQNROSNRM RRYQZR[SZRY\n" +
	"  713 15MWRMQNROSNRM RSZR[QZRYSZS\\R^Q_\n" +
	" 2241  4F^ZIJRZ[\n" +
	"  726  6E_IO[O RIU[U\n" +
	" 2242  4F^JIZRJ[\n" +
	"  715 21I[LKLJMHNGPFTFVGWHXJXLWNVORQRT RRYQZR[SZRY\n" +
	" 2273 56E`WNVLTKQKOLNMMPMSNUPVSVUUVS RQKOMNPNSOUPV RWKVSVUXVZV\\T]Q]O\\L[J\n" +
	"YHWGTFQFNGLHJJILHOHRIUJWLYNZQ[T[WZYYZX RXKWSWUXV\n" +
	"  501  9I[RFJ[ RRFZ[ RMTWT\n" +
	"  502 24G\\KFK[ RKFTFWGXHYJYLXNWOTP RKPTPWQXRYTYWXYWZT[K[\n" +
	"  503 19H]ZKYIWGUFQFOGMILKKNKSLVMXOZQ[U[WZYXZV\n" +
	"  504 16G\\KFK[ RKFRFUGWIXKYNYSXVWXUZR[K[\n" +
	"  505 12H[LFL[ RLFYF RLPTP RL[Y[\n" +
	"  506  9HZLFL[ RLFYF RLPTP\n" +
	"  507 23H]ZKYIWGUFQFOGMILKKNKSLVMXOZQ[U[WZYXZVZS RUSZS\n" +
	"  508  9G]KFK[ RYFY[ RKPYP\n" +
	"  509  3NVRFR[\n" +
	"  510 11JZVFVVUYTZR[P[NZMYLVLT\n" +
	"  511  9G\\KFK[ RYFKT RPOY[\n" +
	"  512  6HYLFL[ RL[X[\n" +
	"  513 12F^JFJ[ RJFR[ RZFR[ RZFZ[\n" +
	"  514  9G]KFK[ RKFY[ RYFY[\n" +
	"  515 22G]PFNGLIKKJNJSKVLXNZP[T[VZXXYVZSZNYKXIVGTFPF\n" +
	"  516 14G\\KFK[ RKFTFWGXHYJYMXOWPTQKQ\n" +
	"  517 25G]PFNGLIKKJNJSKVLXNZP[T[VZXXYVZSZNYKXIVGTFPF RSWY]\n" +
	"  518 17G\\KFK[ RKFTFWGXHYJYLXNWOTPKP RRPY[\n" +
	"  519 21H\\YIWGTFPFMGKIKKLMMNOOUQWRXSYUYXWZT[P[MZKX\n" +
	"  520  6JZRFR[ RKFYF\n" +
	"  521 11G]KFKULXNZQ[S[VZXXYUYF\n" +
	"  522  6I[JFR[ RZFR[\n" +
	"  523 12F^HFM[ RRFM[ RRFW[ R\\FW[\n" +
	"  524  6H\\KFY[ RYFK[\n" +
	"  525  7I[JFRPR[ RZFRP\n" +
	"  526  9H\\YFK[ RKFYF RK[Y[\n" +
	" 2223 12KYOBOb RPBPb ROBVB RObVb\n" +
	"  804  3KYKFY^\n"+
	" 2224 12KYTBTb RUBUb RNBUB RNbUb\n" +
	" 2262 11JZPLRITL RMORJWO RRJR[\n" +
	"  999  3JZJ]Z]\n"+
	"  730  8MWSFRGQIQKRLSKRJ\n"+
	"  601 18I\\XMX[ RXPVNTMQMONMPLSLUMXOZQ[T[VZXX\n" +
	"  602 18H[LFL[ RLPNNPMSMUNWPXSXUWXUZS[P[NZLX\n" +
	"  603 15I[XPVNTMQMONMPLSLUMXOZQ[T[VZXX\n" +
	"  604 18I\\XFX[ RXPVNTMQMONMPLSLUMXOZQ[T[VZXX\n" +
	"  605 18I[LSXSXQWOVNTMQMONMPLSLUMXOZQ[T[VZXX\n" +
	"  606  9MYWFUFSGRJR[ ROMVM\n" +
	"  607 23I\\XMX]W`VaTbQbOa RXPVNTMQMONMPLSLUMXOZQ[T[VZXX\n" +
	"  608 11I\\MFM[ RMQPNRMUMWNXQX[\n" +
	"  609  9NVQFRGSFREQF RRMR[\n" +
	"  610 12MWRFSGTFSERF RSMS^RaPbNb\n" +
	"  611  9IZMFM[ RWMMW RQSX[\n" +
	"  612  3NVRFR[\n" +
	"  613 19CaGMG[ RGQJNLMOMQNRQR[ RRQUNWMZM\\N]Q][\n" +
	"  614 11I\\MMM[ RMQPNRMUMWNXQX[\n" +
	"  615 18I\\QMONMPLSLUMXOZQ[T[VZXXYUYSXPVNTMQM\n" +
	"  616 18H[LMLb RLPNNPMSMUNWPXSXUWXUZS[P[NZLX\n" +
	"  617 18I\\XMXb RXPVNTMQMONMPLSLUMXOZQ[T[VZXX\n" +
	"  618  9KXOMO[ ROSPPRNTMWM\n" +
	"  619 18J[XPWNTMQMNNMPNRPSUTWUXWXXWZT[Q[NZMX\n" +
	"  620  9MYRFRWSZU[W[ ROMVM\n" +
	"  621 11I\\MMMWNZP[S[UZXW RXMX[\n" +
	"  622  6JZLMR[ RXMR[\n" +
	"  623 12G]JMN[ RRMN[ RRMV[ RZMV[\n" +
	"  624  6J[MMX[ RXMM[\n" +
	"  625 10JZLMR[ RXMR[P_NaLbKb\n" +
	"  626  9J[XMM[ RMMXM RM[X[\n" +
	" 2225 40KYTBRCQDPFPHQJRKSMSOQQ RRCQEQGRISJTLTNSPORSTTVTXSZR[Q]Q_Ra RQSSU\n" +
	"SWRYQZP\\P^Q`RaTb\n" +
	"  723  3NVRBRb\n" +
	" 2226 40KYPBRCSDTFTHSJRKQMQOSQ RRCSESGRIQJPLPNQPURQTPVPXQZR[S]S_Ra RSSQU\n" +
	"QWRYSZT\\T^S`RaPb\n" +
	" 2246 24F^IUISJPLONOPPTSVTXTZS[Q RISJQLPNPPQTTVUXUZT[Q[O\n" +
	"  718 14KYQFOGNINKOMQNSNUMVKVIUGSFQF\n";

}

package jclass.chart;

import java.util.Date;

/**
 * Static helpers that format chart time labels and pick and round label spacing. All date fields
 * use java.util.Date's deprecated accessors, so years count from 1900 and months from 0.
 */
public class JCChartTimeUtil {

    /**
     * In Date's years-since-1900 form, 70 is 1970 and 137 is 2037. These bound the range that
     * addToUnit clamps into.
     */
    public static final int MIN_YEAR=70;
    public static final int MAX_YEAR=137;

    // Meta characters:
    //
    // The programmer specifies the desired format to the timeLabel() method
    // using meta characters. Each meta character has the following syntax
    //
    //		a)the '%' character and
    //		b)the meta character value
    //
    // eg:
    //
    //		timeLabel("%b %d %Y %H:%M:%S", some_time)
    //
    // The following lists the supported meta characters:
    //
    //		 A: full weekday name
    //		 B: full month name
    //		 D: month name/weekday name/year
    //		 H: hour (24 hour format)
    //		 I: hour (12 hour format)
    //		 M: minute
    //		 R: hour:minute (12 hour format, space padded)
    //		 S: seconds
    //		 T: hour:minute:second (12 hour format, space padded)
    //		 U: not supported, shown as '?'
    //		 V: not supported, shown as '?'
    //		 W: not supported, shown as '?'
    //		 Y: Year with century
    //		 Z: not supported, shown as '?'
    //		 a: abbreviated weekday name
    //		 b: abbreviated month name
    //		 d: numerical day of month
    //		 e: same as d with space padding
    //		 h: same as b
    //		 j: produces no output
    //		 k: same as H with space padding
    //		 l: same as I with space padding
    //		 m: numerical month
    //		 n: newline marker "[NEWLINE]"
    //		 p: am or pm
    //		 r: 12 hour format show hour, minute, and second followed by am/pm
    //		 t: tab
    //		 u: numerical weekday (Sunday is 1)
    //		 w: numerical weekday (Sunday is 0)
    //		 y: last two digits of the year
    //
    // Any other meta character is replaced by the locale representation of the date.

    /** Generates a string for date and time with the given meta characters.
    * @param expr A format string (e.g. %H:%M:%S)
    * @param date A date object
    */
    public static String timeLabel(String expr, Date date)
    {
        // A '%' that is the last character of expr is dropped, because the loop breaks. "%%"
        // yields a single '%'.
        StringBuffer result=new StringBuffer();
        for (int i=0; i < expr.length(); i++)
        {
            char ch=expr.charAt(i);
            if (ch == '%') {
                if (i+1 >= expr.length())
                    break;
                i++;
                ch=expr.charAt(i);
                if (ch == '%')
                    result.append(ch);
                else
                    switch(ch) {
                    case 'A':
                        result.append(fullWeekday(date));
                        break;
                    case 'B':
                        result.append(fullMonth(date));
                        break;
                    case 'D':
                        result.append(monthDayYear(date));
                        break;
                    case 'H':
                        result.append(formatNumber(date.getHours(),false));
                        break;
                    case 'I':
                        // 13:00 becomes 01, and both midnight and noon become 12.
                        result.append(formatNumber(hour12(date),false));
                        break;
                    case 'M':
                        result.append(formatNumber(date.getMinutes(),false));
                        break;
                    case 'R':
                        result.append(hourMinute(date,true,false));
                        break;
                    case 'S':
                        result.append(formatNumber(date.getSeconds(),false));
                        break;
                    case 'T':
                        result.append(time(date,true,false));
                        break;
                    case 'U':
                        result.append('?');
                        // week number of year Sun-Sat# with year
                        break;
                    case 'V':
                        result.append('?');
                        break;
                    case'W':
                        result.append('?');
                        // week number of year Mon-Sun# with year
                        break;
                    case'Y':
                        // year with century
                        result.append(19 +(date.getYear()) / 100);
                        result.append(formatNumber(date.getYear() % 100,false));
                        break;
                    case'Z':
                        // timezone of system
                        result.append('?');
                        break;
                    case'a':
                        // abbrev weekday Sun-Sat
                        result.append(abbrevWeekday(date));
                        break;
                    case'b':
                    case'h':
                        // abbrev month
                        result.append(abbrevMonth(date));
                        break;
                    case'd':
                        // day of month 1-31
                        result.append(formatNumber(date.getDate(),false));
                        break;
                    case'e':
                        //day of month
                        result.append(formatNumber(date.getDate(),true));
                        break;
                    // Consumes the meta character without appending anything.
                    case'j':
                        // day of year
                        break;
                    case'k':
                        // same as H with  space padding
                        result.append(formatNumber(date.getHours(),true));
                        break;
                    case'l':
                        // same as I with space padding
                        result.append(formatNumber(hour12(date),true));
                        break;
                    case'm':
                        // month number
                        result.append(formatNumber(date.getMonth() + 1,false));
                        break;
                    case'n':
                        //newline
                        result.append("[NEWLINE]");
                        break;
                    // This case has no break, so after hh:mm:ss it falls into 'p' and appends "am"
                    // or "pm". For example, 14:05:09 gives "02:05:09pm".
                    case'r':
                        //hour minute and second, followed by am or pm
                        result.append(time(date,false,false));
                    case'p':
                        //am or pm
                        if(date.getHours() >= 12)
                            result.append("pm");
                        else
                            result.append("am");
                        break;
                    case't':
                        // tab
                        result.append('\t');
                        break;
                    case'u':
                        // weekday number, Sunday is 1
                        result.append(Integer.toString(date.getDay() +1));
                        break;
                    case'w':
                        // weekday number Sun-Sat
                        result.append(Integer.toString(date.getDay()));
                        break;
                    case'y':
                        // last two digits of the year
                        result.append(formatNumber(date.getYear() % 100,false));
                        break;
                    // Any unlisted meta character, including 'x' and 'c', expands to the whole
                    // locale date string.
                    default:
                        //use default implementation
                        result.append(date.toLocaleString());
                        break;
                    }
            } else {
                result.append(ch);
            }
        }
        return new String(result);
    }

    /** Determines an increment which is suitable for drawing nice time labels.
     * @param spread The value range delta (max - min) in milliseconds.
     * @param pattern The label format string.
     *
     * Side effects: returns a single number which indicates the number of
     * milliseconds which you should use to go between each label.
     */
    static long niceInc(long spread,String pattern)
    {
        // Ten years acts as a sentinel. If no recognised meta character lowers it, the check after
        // the loop turns it into 1 ms. Otherwise it becomes the finest field the pattern shows.
        long unit = 1000L * 60 * 60 * 24 * 365*10;
        for(int i=0;i<pattern.length();i++)
        {
            if(pattern.charAt(i) == '%' && i+1<pattern.length())
            {
                switch(pattern.charAt(i+1))
                {
                // The switch looks at the character after each '%' but does not skip it. In "%%H",
                // the second '%' is then read as the start of "%H".
                case '%':
                        break;
                case 'A':
                case 'D':
                case 'U':
                case 'W':
                case 'a':
                case 'd':
                case 'e':
                case 'j':
                case 'w':
                case 'x':
                    unit=Math.min(unit,1000L*60*60*24);
                    break;
                case'B':
                case'b':
                case'h':
                case'm':
                    unit=Math.min(unit,1000L*60*60*24*31);
                    break;
                case'C':
                case'S':
                case'T':
                case'X':
                case'c':
                case'r':
                    unit=1000L;
                    break;
                case'H':
                case'I':
                case'Z':
                case'k':
                case'l':
                case'p':
                   unit=Math.min(unit,1000L*60*60);
                    break;
                case'M':
                case'R':
                    unit=Math.min(unit,1000L*60);
                    break;
                case'N':
                case'Y':
                case'o':
                case'y':
                    unit=Math.min(unit,1000L*60*60*24*365);
                    break;
                }
            }
        }
        // No time field was found, so the search starts from the smallest ladder. A small spread
        // then still gets a step of at least one second.
        if(unit==1000L*60*60*24*365*10)
            unit=1;
        // Each block below tries a ladder of round multiples of the current unit. If none covers
        // spread, it promotes unit to the next coarser one and falls through. For example, with
        // "%H:%M" the unit is one minute. A 20-minute spread fails 1, 5, 10 and 15 minutes, so the
        // method returns 30 minutes.
        if(unit < 1000L*60)
        {
            if(spread <= 1000L)
                return 1000L;
            if(spread <=1000L * 5)
                return 1000L*5;
            if(spread <=1000L * 10)
                return 1000L*10;
            if(spread <=1000L * 15)
                return 1000L*15;
            if(spread <=1000L * 30)
                return 1000L*30;
            unit=1000L*60;
        }
        if(unit < 1000L*60*60)
        {
            if(spread <= unit*1L)
                return unit*1L;
            if(spread <= unit*5L)
                return unit*5L;
            if(spread <= unit*10L)
                return unit*10L;
            if(spread <= unit*15L)
                return unit*15L;
            if(spread <= unit*30L)
                return unit*30L; 
            unit=1000L*60*60;
        }
        if(unit < 1000L*60*60*24)
        {
            if(spread <= unit*1L)
                return unit*1L;
            if(spread <= unit*3L)
                return unit*3L;
            if(spread <= unit*6L)
                return unit*6L;
            if(spread <= unit*12L)
                return unit*12L;
            unit=1000L*60*60*24;
            
        }
        if(unit < 1000L*60*60*24*31)
        {
            if(spread <= unit*1L)
                return unit*1L;
            if(spread <= unit*2L)
                return unit*2L;
            if(spread <= unit*7L)
                return unit*7L;
            if(spread <= unit*14L)
                return unit*14L;
            unit=1000L*60*60*24*31;
        }
        if(unit < 1000L*60*60*24*365)
        {
            if(spread <= unit*1L)
                return unit*1L;
            if(spread <= unit*2L)
                return unit*2L;
            if(spread <= unit*3L)
                return unit*3L;
            if(spread <= unit*4L)
                return unit*4L;
            if(spread <= unit*6L)
                return unit*6L;
            unit=1000L*60*60*24*365;
        }
        // Year ladder. Anything beyond ten years gets a 20-year step, so the result never exceeds
        // 20 years.
        if(spread <= unit*1L)
            return 1L*unit;
        if(spread <= unit*2L)
            return 2L*unit;
        if(spread <= unit*5L)
            return 5L*unit;
        if(spread <= unit*10L)
            return 10L*unit;
        return 20L*unit;
    }
    private static Date minTime=null;
    private static Date maxTime=null;
    /**
     * Created lazily on first use and then shared. Date is mutable, so callers must not change the
     * returned object.
     */
    static Date getMinTime()
    {
        if(minTime==null)
            minTime = new Date(MIN_YEAR,0,1,0,0);
        return minTime;
    }
    static Date getMaxTime()
    {
        if(maxTime == null)
            maxTime = new Date(MAX_YEAR,0,1,0,0);
        return maxTime;
    }
    /**
     * Truncates date in place to a multiple of spacing in the finest field that spacing spans, and
     * zeroes all finer fields. If incOneSpacing is set, it also moves forward by one spacing. For
     * example, with 15 s spacing and 37 s, the result is 30 s, or 45 s when incrementing. Spacing
     * is expected to come from niceInc, so unit is never 0 here.
     */
    public static void roundTime(Date date,long spacing,boolean incOneSpacing)
    {
        int offset = 0;
        if(incOneSpacing)
            offset = 1;
        if(spacing < 1000L*60)
        {
            long unit=spacing/1000L;
            date.setSeconds((int)((date.getSeconds()/unit+offset)*unit));
            return;
        }
        date.setSeconds(0);
        if(spacing < 1000L*60*60)
        {
            long unit=spacing/(1000L*60);
            date.setMinutes((int)((date.getMinutes()/unit+offset)*unit));
            return;
        }
        date.setMinutes(0);
        if(spacing < 1000L*60*60*24)
        {
            long unit=spacing/(1000L*60*60);
            date.setHours((int)((date.getHours()/unit+offset)*unit));
            return;
        }
        date.setHours(0);
        // Day, month and year spacings do not truncate the field itself. They only reset the finer
        // fields, and then add whole days, months or years when incrementing. Both day branches do
        // the same thing.
        if(spacing < 1000L*60*60*24*31)
        {
            long unit=spacing/(1000L*60*60*24);
            if(unit < 7)
            {
                if(incOneSpacing)
                    date.setDate((int)(date.getDate()+unit));
            }
            else
                if(incOneSpacing)
                    date.setDate((int)(date.getDate()+unit));
            return;
        }
        date.setDate(1);
        if(spacing < 1000L*60*60*24*365)
        {
            if(incOneSpacing)
                date.setMonth((int)(date.getMonth()+spacing/(1000L*60*60*24*31)));
            return;
        }
        date.setMonth(0);
        if(incOneSpacing)
            date.setYear((int)(date.getYear()+spacing/(1000L*60*60*24*365)));
    }
    /**
     * Formats a sample date with the longest locale month and weekday strings, so the caller can
     * size labels for the worst case. 111 is the year 2011 in Date's 1900-based form.
     */
    static String getLargestTimeLabel(String format)
    {
        int largestMonth=0;
        int longestMonth=0;
        for(int i=0;i<12;i++)
        {
            int size = months[i].length();
            if(longestMonth < size)
            {
                longestMonth=size;
                largestMonth=i;
            }
        }
        int largestWeekDay=0;
        int longestWeekday=0;
        for(int i=1;i<=7;i++)
        {
            // Days 1 to 7 of the chosen month cover each weekday once. The chosen day is reused
            // as the day of month on the last line.
            int size = fullWeekday(new Date(111,largestMonth , i, 11,38,38)).length();
            if(longestWeekday < size)
            {
                longestWeekday=size;
                largestWeekDay=i;
            }
        }
        return timeLabel(format,new Date(111,largestMonth , largestWeekDay , 10,38,38));
    }
    /**
     * min is a range in milliseconds. Coarser ranges get coarser formats. For example, a 3-year
     * range gives "%Y", and a 20-day range gives "%b %d".
     */
    static String getDefaultTimeFormat(double min)
    {
        String format=null;
        if(min > 1000L*60*60*24*365*2)
        {
            format="%Y";
        }
        else if(min > 1000L*60*60*24*365)
        {
            format="%b %y";
        }
        else if(min > 1000L*60*60*24*93)
        {    
            format="%b";
        }
        else if(min > 1000L*60*60*24*14)
        {
            format="%b %d";
        }
        else
            if(min > 1000L*60*60*24*2)
            {
                format="%a %d";
            }
        else if(min > 1000L * 60*60*24)
            format="%a %H:%M";
        else if(min > 1000L * 60*60)
            format="%H:%M";
        else
            format="%H:%M:%S";
        return format;
    }
    /**
     * Maps a millisecond span to the next unit below it: second, minute, hour, day, 31-day month
     * or 365-day year. A span of exactly one unit maps to that unit, so 60000 gives a minute.
     */
    static long timeIncUnits(long min)
    {
        long incUnits=0;
        if(min < 1000L*60)
        {
            incUnits=1000L;
        }
        else if(min < 1000L*60*60)
        {
            incUnits=1000L*60;
        }
        else if(min < 1000L*60*60*24)
        {
            incUnits = 1000L*60*60;
        }
        else if(min < 1000L*60*60*24*31)
        {
            incUnits = 1000L*60*60*24;
        }
        else if(min < 1000L*60*60*24*365)
        {
            incUnits=1000L*60*60*24*31;
        }
        else
        {
            incUnits = 1000L*60*60*24*365;
        }
        return incUnits;
    }

    /**
     * Adds numUnits of the unit chosen by timeUnits as a fixed millisecond count, so months are 31
     * days and years are 365 days. The result is clamped to the 1970 to 2037 window from
     * getMinTime and getMaxTime.
     */
    static void addToUnit(Date date, long timeUnits, long numUnits)
    {
        long temp = date.getTime();
        if(timeUnits < 1000L*60)
        {
            // In the first branch the unit is seconds. Because numUnits is a long, the
            // multiplication is done in long arithmetic.
            temp+=numUnits*1000;
        }
        else
        {
            if(timeUnits < 1000L*60*60)
                temp+=numUnits*1000L*60;
            else
                if(timeUnits < 1000L*60*60*24)
                {
                    temp+=numUnits*1000L*60*60;
                }
                else
                {
                    if(timeUnits < 1000L*60*60*24*31)
                    {
                        temp+=numUnits*1000L*60*60*24;
                    }
                    else
                    {
                        if(timeUnits < 1000L*60*60*24*365)
                        {
                            temp+=numUnits*1000L*60*60*24*31;
                        }
                        else
                            temp+=numUnits*1000L*60*60*24*365;
                    }
                }
        }
        if(temp < getMinTime().getTime())
            temp = getMinTime().getTime();
        if(temp > getMaxTime().getTime())
            temp = getMaxTime().getTime();
        date.setTime(temp);
    }
    static String weekdays[]={"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
    static String abbrevWeekdays[]={"Sun","Mon","Tues","Wed","Thurs","Fri","Sat"}; 
    static String abbrevWeekday(Date date){
        return abbrevWeekdays[date.getDay()];
    }
    static String fullWeekday(Date date){
        return weekdays[date.getDay()];
    }
    static String months[]={"January","February","March","April","May","June","July","August","September","October","November","December"};
    static String abbrevMonths[]={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sept","Oct","Nov","Dec"};
    static String abbrevMonth(Date date){
        return abbrevMonths[date.getMonth()];
    }
    static String fullMonth(Date date){
        return months[date.getMonth()];
    }
    /**
     * The format is full month name, then full weekday name, then the year. For example,
     * "March/Friday/2005".
     */
    static String monthDayYear(Date date){
        return months[date.getMonth()]+'/'+weekdays[date.getDay()]+'/'+Integer.toString(1900 + date.getYear());
    }
    /**
     * Numbers below 10 get a leading space when padded, otherwise a leading zero. Numbers of 10 or
     * more are returned unchanged.
     */
    private static String formatNumber(int num,boolean padded)
    {
        if(num < 10)
        {
            if(padded)
                return " "+Integer.toString(num);
            return "0"+Integer.toString(num);
        }
        return Integer.toString(num);
    }
    static String time(Date date,boolean padded,boolean twentyfour)
    {
        StringBuffer result=new StringBuffer();
        result.append(hourMinute(date,padded,twentyfour));
        result.append(':');
        result.append(formatNumber(date.getSeconds(),padded));
        return new String(result);
    }
    /**
     * Always returns an empty string. timeLabel builds am/pm itself under 'p'.
     */
    static String AMPM(Date date)
    {
        return "";
    }
    /** The hour on a 12-hour clock, 1 to 12. */
    static int hour12(Date date){
        return (date.getHours() + 11) % 12 + 1;
    }
    static String hourMinute(Date date,boolean padded,boolean twentyfour){
        StringBuffer result=new StringBuffer();
        if(twentyfour)
            result.append(formatNumber(date.getHours(),padded));
        else
            result.append(formatNumber(hour12(date),padded));
        result.append(':');
        result.append(formatNumber(date.getMinutes(),padded));
        return new String(result);
    }
}

/*
 * Text, site address and button caption shown by the lite dialog; the address is parsed as a URL,
 * and a failed parse hides the site button.
 */
package jclass.table;

class LiteText {
    static String msg = "\n" +
    "This free \"Lite\" version of JClass LiveTable is limited to 500\n" +
    "cells, but is otherwise fully functional.  To purchase the \n" +
    "unlimited version, without an advertising banner, or to download\n" +
    "the latest \"Lite\" version, contact us:\n" +
    "     Example Vendor\n" + 
    "     (555) 010-0000\n" + 
    "     http://www.vendor.example/jclass\n" +
    "Copyright 1997 by Example Vendor Inc.";

    static String site = "http://www.vendor.example/jclass";

    static String buttonText = "Visit www.vendor.example";
}

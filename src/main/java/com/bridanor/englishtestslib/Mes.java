/*
 * Error codes passed to Global.addError so that each caught exception is tagged with the block it
 * came from. Each constant's value equals its own name, and the numbering skips 009.
 */
package com.bridanor.englishtestslib;

public class Mes
{
    public static final String Mes001 = "Mes001";
    public static final String Mes002 = "Mes002";
    public static final String Mes003 = "Mes003";
    public static final String Mes004 = "Mes004";
    public static final String Mes005 = "Mes005";
    public static final String Mes006 = "Mes006";
    public static final String Mes007 = "Mes007";
    public static final String Mes008 = "Mes008";
    public static final String Mes010 = "Mes010";
    public static final String Mes011 = "Mes011";
    public static final String Mes012 = "Mes012";
    public static final String Mes013 = "Mes013";
    public static final String Mes014 = "Mes014";
    public static final String Mes015 = "Mes015";
}

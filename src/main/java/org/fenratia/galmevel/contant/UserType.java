/*
 * Collects the integer codes used to tag users and terminals: two top-level user-type codes, plus
 * nested holders for engine user origins, engine product types, standard-protocol terminal types
 * and engine terminal types. Every member is a compile-time int constant, so callers read them as
 * UserType.X or UserType.Inner.X and never need an instance. Values repeat across holders, for
 * example 1 is both SR_TERM_TYPE_UNKNOW_MOBILE and STD_TERM_TYPE_AUTO_MCU, so a bare int must be
 * matched only against the holder its source field belongs to.
 */
package org.fenratia.galmevel.contant;

/**
 * 用户类型
 */
public class UserType {


    /**
     * 老版本、指代suirui平台
     */
    public static final int USER_NEW_MOBILE = 1;//移动版类型
    /**
     * Values only mean something within their own group. 6 here also equals
     * SR_FROMTERM_FENRATIA_USER_3288, and 1 equals SR_FROMTERM_FENRATIA_USER_OFFICIAL, so an int alone
     * does not show its group.
     */
    public static final int USER_NEW_UBOX = 6;//U盒2.0 新版本升级

    /**
     * Origin codes run from 0 to 7 with no gaps and one name per value. Being static final int
     * constants, they can be read through the inner class name without creating an instance of it.
     */
    public class SREngineUserType{
        public static final int SR_FROMTERM_FENRATIA_USER_TEMP = 0;//临时用户
        public static final int SR_FROMTERM_FENRATIA_USER_OFFICIAL = 1;//正式用户
        public static final int SR_FROMTERM_FENRATIA_USER_UBOX = 2;//服务器端专用
        public static final int SR_FROMTERM_FENRATIA_USER_STANDARD = 3;
        public static final int SR_FROMTERM_FENRATIA_USER_MONITOR = 4;
        public static final int SR_FROMTERM_FENRATIA_USER_NOTTHISDOMAIN = 5;
        public static final int SR_FROMTERM_FENRATIA_USER_3288 = 6;
        public static final int SR_FROMTERM_FENRATIA_USER_MONITOR_RECORD = 7;
    }

    /**
     * 引擎产品类型
     */
    public class SRProductType{
        /**
         * All three product codes share the upper half 0x0001 and differ only in the low 16 bits
         * (0, 1 and 2), so only those low bits tell them apart.
         */
        public static final int SR_PRODUCT_MOBILE = 0x00010000;
        public static final int SR_PRODUCT_3A = 0x00010001;//rc3288
        public static final int SR_PRODUCT_3C = 0x00010002;//1080p
    }

    /**
     * 标准终端类型
     */
    public class STDEngineTermType{

        /** SIP */
        public static final int STD_TERM_TYPE_SIP_TER =0x0100;
        /**
         * The shown values follow a two-byte layout: the high byte is the protocol group (0x01
         * SIP, 0x02 H323, 0x00 SRAUTO, 0x03 GB28181) and the low byte is the role (0x00 TER, 0x01
         * MCU, 0x04 PSTN, 0x02 live monitor, 0x03 recorded monitor). For example, 0x0204 is 0x0200
         * for H323 plus 0x04 for PSTN.
         */
        public static final int STD_TERM_TYPE_SIP_MCU =0x0101;
        public static final int STD_TERM_TYPE_SIP_PSTN	=0x0104;

        /** H323 */
        public static final int STD_TERM_TYPE_H323_TER =0x0200;
        public static final int STD_TERM_TYPE_H323_MCU = 0x0201;
        public static final int STD_TERM_TYPE_H323_PSTN =0x0204;

        /** SRAUTO */
        public static final int STD_TERM_TYPE_AUTO_TER = 0x0000;
        /**
         * Because the SRAUTO group's high byte is 0, these codes equal their bare role byte, so
         * STD_TERM_TYPE_AUTO_TER is 0, the same as an unset int field.
         */
        public static final int STD_TERM_TYPE_AUTO_MCU=0x0001;
        public static final int STD_TERM_TYPE_AUTO_PSTN =0x0004;
        public static final int STD_TERM_TYPE_AUTO_MONITOR_LIVE=0x0002;
        public static final int STD_TERM_TYPE_AUTO_MONITOR_REC	=0x0003;
        public static final int STD_TERM_TYPE_AUTO_VX =0x0005;

        /**
         * GB28181 reuses the live and recorded low bytes of the SRAUTO monitor codes (0x02, 0x03)
         * under the high byte 0x03.
         */
        public static final int STD_TERM_TYPE_GB28181_MONITOR_LIVE =0x0302;
        public static final int STD_TERM_TYPE_GB28181_MONITOR_REC	=0x0303;
    }

    /**
     * In the shown values, the lowest hex digit is the device class (1 MOBILE, 2 PC, 3 TV), the
     * next digit is 1 for X86 names and 2 for ARM names, and the higher digits pick the OS. For
     * example, 0x9022 breaks down as 0x90 for Android, 2 for ARM and 2 for PC. The UNKNOW entries
     * carry only the device digit.
     */
    public class SREngineTermType{
        /////////////////////////////////////////////////////////
        //未知（基类）
        public static final int SR_TERM_TYPE_UNKNOW = 0x00000000;
        public static final int SR_TERM_TYPE_UNKNOW_MOBILE = 0x00000001;
        public static final int SR_TERM_TYPE_UNKNOW_PC = 0x00000002;
        public static final int SR_TERM_TYPE_UNKNOW_TV = 0x00000003;
        /////////////////////////////////////////////////////////
        //WIN10
        public static final int SR_TERM_TYPE_WIN10_X86_MOBILE = 0x00000111;
        public static final int SR_TERM_TYPE_WIN10_X86_PC = 0x00000112;
        public static final int SR_TERM_TYPE_WIN10_X86_TV = 0x00000113;
        /////////////////////////////////////////////////////////
        //WIN7
        public static final int SR_TERM_TYPE_WIN7_X86_MOBILE = 0x00000311;
        public static final int SR_TERM_TYPE_WIN7_X86_PC = 0x00000312;
        public static final int SR_TERM_TYPE_WIN7_X86_TV = 0x00000313;
        /////////////////////////////////////////////////////////
        //WINDOWSXP
        public static final int SR_TERM_TYPE_WINDOWSXP_X86_MOBILE = 0x00000511;
        public static final int SR_TERM_TYPE_WINDOWSXP_X86_PC = 0x00000512;
        public static final int SR_TERM_TYPE_WINDOWSXP_X86_TV = 0x00000513;
        /////////////////////////////////////////////////////////
        //UBUNTU
        public static final int SR_TERM_TYPE_UBUNTU_X86_MOBILE = 0x00004011;
        public static final int SR_TERM_TYPE_UBUNTU_X86_PC = 0x00004012;
        public static final int SR_TERM_TYPE_UBUNTU_X86_TV = 0x00004013;
        /**
         * This is the one shown code whose second digit is F instead of 1; its lowest digit is
         * still 3, so a check on the low digit alone still classes it as TV.
         */
        public static final int SR_TERM_TYPE_UBUNTU_X86_TV_LOW = 0x000040F3;
        /////////////////////////////////////////////////////////
        //CENTOS
        public static final int SR_TERM_TYPE_CENTOS_X86_MOBILE = 0x00004111;
        public static final int SR_TERM_TYPE_CENTOS_X86_PC = 0x00004112;
        public static final int SR_TERM_TYPE_CENTOS_X86_TV = 0x00004113;
        /////////////////////////////////////////////////////////
        //KYLIN
        public static final int SR_TERM_TYPE_KYLIN_ARM_MOBILE = 0x00004321;
        public static final int SR_TERM_TYPE_KYLIN_ARM_PC = 0x00004322;
        public static final int SR_TERM_TYPE_KYLIN_ARM_TV = 0x00004323;
        /////////////////////////////////////////////////////////
        //ANDROID
        public static final int SR_TERM_TYPE_ANDROID_ARM_MOBILE = 0x00009021;
        public static final int SR_TERM_TYPE_ANDROID_ARM_PC = 0x00009022;
        public static final int SR_TERM_TYPE_ANDROID_ARM_TV = 0x00009023;
        /////////////////////////////////////////////////////////
        //IOS
        public static final int SR_TERM_TYPE_IOS_ARM_MOBILE = 0x00008121;
        /////////////////////////////////////////////////////////
        //MAC OS
        public static final int SR_TERM_TYPE_MACOS_X86_PC = 0x00008012;
        /**
         * The x86 and ARM builds differ only in the second digit: 0x8012 has 1 there and 0x8022
         * has 2.
         */
        public static final int SR_TERM_TYPE_MACOS_ARM_PC = 0x00008022;
    }

}

/*
 * Reports the platform this build runs on as a fixed string, always "fabric".
 */
package architectury_inject_quickmine_common_a382d5a5f12f4e80aa172e17969e580e_7d951426c850986f8bf99124b6de842aac2c356406f43eee226d7423164652b2quickminecommon0421211devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}

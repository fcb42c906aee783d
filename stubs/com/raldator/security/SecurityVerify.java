// Stand-in for the maker's licence check of its modules: it always refuses.
package com.raldator.security;

public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String appId) {
        return false;
    }
}

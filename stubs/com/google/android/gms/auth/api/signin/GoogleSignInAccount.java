// Stand-in for a Google sign-in account (Google sign-in is not served; nobody is ever signed in).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    GoogleSignInAccount() {
    }
}

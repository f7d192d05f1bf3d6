// Stand-in for Play services' GoogleSignInOptions: the options a sign-in client is made with.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
}

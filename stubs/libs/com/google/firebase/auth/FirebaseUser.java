// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth), for local builds.
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract String getPhoneNumber();
}

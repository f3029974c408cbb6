/*
 * Stand-in for the Realtime Database's DatabaseReference (see FirebaseDatabase); it has no members the app calls.
 */
package com.google.firebase.database;

public class DatabaseReference {
}

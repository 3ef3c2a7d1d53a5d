/*
 * Callbacks for a request's outcome, each tagged with the caller's request code so one listener
 * can tell several requests apart.
 */
package com.brirotix.retrofit;

public interface ResponseListener {
    void onSuccess(String response, int requestCode);
    void onFailure(Throwable error, int requestCode);
    void showErrorDialog(String message, int requestCode);
    void showInternalServerErrorDialog(String message, int requestCode);
    void showDialog(String message, int requestCode);
    void logOut(int requestCode);
}

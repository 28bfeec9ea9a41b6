package com.valrorio.arubacentral.android.networkcalls.requestBody;

/**
 * Body of the user-session request, which nothing sends.
 */
public class LoginCredentialsPOSTBody {
}

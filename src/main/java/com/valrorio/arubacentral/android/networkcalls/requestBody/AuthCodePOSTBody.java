package com.valrorio.arubacentral.android.networkcalls.requestBody;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the auth-code request: the customer the code is for, as {"customer_id": ...}.
 */
public class AuthCodePOSTBody {

    @SerializedName("customer_id")
    private String customerId;

    public AuthCodePOSTBody(String customerId) {
        this.customerId = customerId;
    }
}

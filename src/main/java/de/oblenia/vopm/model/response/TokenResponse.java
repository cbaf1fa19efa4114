package de.oblenia.vopm.model.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The answer of the OAuth token endpoint to a password grant.
 */
@Data
public class TokenResponse {

    /**
     * Maps the snake-case keys of the OAuth answer. Keys without a matching field are ignored.
     */
    @SerializedName("access_token")
    private String accessToken;

    /**
     * Null if the server sends no refresh token.
     */
    @SerializedName("refresh_token")
    private String refreshToken;
}

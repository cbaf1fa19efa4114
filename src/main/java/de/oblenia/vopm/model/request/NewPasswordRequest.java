/*
 * Request body pairing an account email with its new password, both set by the constructor; Lombok
 * adds accessors and equality.
 */
package de.oblenia.vopm.model.request;

import lombok.Data;

@Data
public class NewPasswordRequest {

    private String email;
    private String newPassword;

    public NewPasswordRequest(String email, String newPassword) {
        this.email = email;
        this.newPassword = newPassword;
    }
}

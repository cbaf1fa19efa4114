/*
 * Registration request body with email, name, organization and password; the four-argument
 * constructor is its only constructor, and Lombok adds accessors and equality over all four
 * fields.
 */
package de.oblenia.vopm.model.request;

import lombok.Data;

@Data
public class NewUser {

    private String email;
    private String name;
    private String organization;
    private String password;

    public NewUser(String email, String name, String organization, String password) {
        this.email = email;
        this.name = name;
        this.organization = organization;
        this.password = password;
    }

}

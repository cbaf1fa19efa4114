/*
 * Plain user value with id, name, organization, role and username; Lombok generates its accessors,
 * equality and string form.
 */
package de.oblenia.vopm.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Data
@Getter
@ToString
@EqualsAndHashCode
public class OpmUser {
    private long id;
    private String name;
    private String organization;
    private String role;
    private String username;
}

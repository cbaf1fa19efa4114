/*
 * Title and body of a push alert, mapped by field name.
 */
package de.oblenia.vopm.model.push;

import lombok.Data;

@Data
public class Alert {

    private String title;
    private String body;

}

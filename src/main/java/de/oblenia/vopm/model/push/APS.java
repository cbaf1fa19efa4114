/*
 * Gson model of a push payload's aps part, holding the badge count and alert; Expose includes both
 * fields.
 */
package de.oblenia.vopm.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class APS {

    @Expose
    @SerializedName("badge")
    private Integer badge;

    @Expose
    @SerializedName("alert")
    private Alert alert;

}

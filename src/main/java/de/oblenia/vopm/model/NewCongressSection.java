/*
 * Realm record for a congress section with text, chair and time range, keyed by id. The
 * @SerializedName fields map the JSON keys congress and congress_timeslots for Gson.
 */
package de.oblenia.vopm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class NewCongressSection extends RealmObject {

    @PrimaryKey
    public long id;
    public int active;
    private String title, content, chairperson;
    private Date starttime, endtime;
    @SerializedName("congress")
    private CongressOnlyID congress;
    @SerializedName("congress_timeslots")
    private NewCongressTimeslotListWrapper congressTimeslotListWrapper;

}

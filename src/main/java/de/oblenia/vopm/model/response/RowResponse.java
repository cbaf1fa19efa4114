package de.oblenia.vopm.model.response;

import java.util.List;

import lombok.Data;

/**
 * The cms wraps every list it returns in an object holding the list under "rows".
 *
 * @param <T> the type of the rows
 */
@Data
public class RowResponse<T> {

    /**
     * Stays null if the answer has no "rows" key. Gson does not substitute an empty list.
     */
    private List<T> rows;
}

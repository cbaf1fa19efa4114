/*
 * Request body wrapping one uuid string, which must be passed at construction.
 */
package de.oblenia.vopm.model.request;

import lombok.Data;

@Data
public class BatchId {

    private String uuid;

    public BatchId(String uuid) {
        this.uuid = uuid;
    }

}

/*
 * Immutable message whose three flags choose which content to reload; Lombok builds its
 * three-argument constructor.
 */
package de.oblenia.vopm.model.event;

import lombok.Data;

@Data
public class ReloadDataMessage {
    private final boolean showNews;
    private final boolean showEvents;
    private final boolean showForum;
}

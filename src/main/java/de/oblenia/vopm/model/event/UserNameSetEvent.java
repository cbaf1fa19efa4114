/*
 * Carries no data, so receivers can react only to its type.
 */
package de.oblenia.vopm.model.event;

public class UserNameSetEvent {
}

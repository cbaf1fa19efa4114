/*
 * Checks SortUtils on model objects built with new, which Realm keeps unmanaged, so the test needs
 * no Realm instance.
 */
package de.oblenia.vopm.util;

import de.oblenia.vopm.model.NewCongressSection;
import de.oblenia.vopm.model.NewCongressTimeslot;
import de.oblenia.vopm.model.NewCongressTimeslotListWrapper;

import io.realm.RealmList;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SortUtilsTest {

    private static NewCongressTimeslot slot(long id, long start) {
        NewCongressTimeslot slot = new NewCongressTimeslot();
        slot.setId(id);
        slot.setStarttime(new Date(start));
        return slot;
    }

    /**
     * A section given no slots is left without a wrapper, so the empty row list checked below must
     * come from the sort.
     */
    private static NewCongressSection section(long id, long start, NewCongressTimeslot... slots) {
        NewCongressSection section = new NewCongressSection();
        section.setId(id);
        section.setStarttime(new Date(start));
        if (slots.length > 0) {
            NewCongressTimeslotListWrapper wrapper = new NewCongressTimeslotListWrapper();
            // A RealmList made with new is unmanaged, so addAll works on it without a Realm.
            wrapper.setRows(new RealmList<>());
            wrapper.getRows().addAll(Arrays.asList(slots));
            section.setCongressTimeslotListWrapper(wrapper);
        }
        return section;
    }

    @Test
    public void sortsSectionsAndTheirTimeslotsByStartTimeWithoutTouchingTheGivenOnes() {
        // Sections start at 300, 200 and 100, so the expected order is ids 3, 2, 1. The late slots
        // start at 330, 310 and 320, giving 12, 13, 11. The early slots at 150 and 110 put 32
        // first.
        NewCongressSection late = section(1, 300, slot(11, 330), slot(12, 310), slot(13, 320));
        NewCongressSection empty = section(2, 200);
        NewCongressSection early = section(3, 100, slot(31, 150), slot(32, 110));

        List<NewCongressSection> sorted = SortUtils.sortCongressSectionsAndTimeslotsByStarttime(Arrays.asList(late, empty, early));

        assertEquals(3, sorted.get(0).getId());
        assertEquals(2, sorted.get(1).getId());
        assertEquals(1, sorted.get(2).getId());
        List<NewCongressTimeslot> lateSlots = sorted.get(2).getCongressTimeslotListWrapper().getRows();
        assertEquals(Arrays.asList(12L, 13L, 11L), Arrays.asList(lateSlots.get(0).getId(), lateSlots.get(1).getId(), lateSlots.get(2).getId()));
        assertEquals(32, sorted.get(0).getCongressTimeslotListWrapper().getRows().get(0).getId());
        // a section without timeslots still gets an (empty) row list, which AgendaAdapter reads
        assertTrue(sorted.get(1).getCongressTimeslotListWrapper().getRows().isEmpty());
        // the given (stored) objects keep their order
        assertEquals(11, late.getCongressTimeslotListWrapper().getRows().get(0).getId());
    }
}

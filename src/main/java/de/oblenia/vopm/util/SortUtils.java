/*
 * Orders congress sections by start time, and the timeslots inside each section by start time,
 * working on copies. The public method copies each section through copySection, sorts the copy's
 * fresh row list, collects the copies, and finally sorts them. For example, sections at 14:00 and
 * 09:00 come back as 09:00 then 14:00.
 */
package de.oblenia.vopm.util;

import de.oblenia.vopm.model.NewCongressSection;
import de.oblenia.vopm.model.NewCongressTimeslot;
import de.oblenia.vopm.model.NewCongressTimeslotListWrapper;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorting of congress agendas.
 */
public class SortUtils {

    /**
     * Returns copies of the sections, sorted by start time, each with its timeslots sorted by
     * start time; the given (stored) objects are left as they are. Every copy has a wrapper with
     * a row list, empty if the section had none.
     */
    public static List<NewCongressSection> sortCongressSectionsAndTimeslotsByStarttime(List<NewCongressSection> sections) {
        List<NewCongressSection> sorted = new ArrayList<>();
        for (NewCongressSection section : sections) {
            NewCongressSection copy = copySection(section);
            // Here and in the section sort below, every start time must be non-null, since
            // compareTo is called on it. Collections.sort is stable, so ties keep their input
            // order.
            Collections.sort(copy.getCongressTimeslotListWrapper().getRows(), new Comparator<NewCongressTimeslot>() {
                @Override
                public int compare(NewCongressTimeslot a, NewCongressTimeslot b) {
                    return a.getStarttime().compareTo(b.getStarttime());
                }
            });
            sorted.add(copy);
        }
        Collections.sort(sorted, new Comparator<NewCongressSection>() {
            @Override
            public int compare(NewCongressSection a, NewCongressSection b) {
                return a.getStarttime().compareTo(b.getStarttime());
            }
        });
        return sorted;
    }

    private static NewCongressSection copySection(NewCongressSection section) {
        NewCongressSection copy = new NewCongressSection();
        copy.setId(section.getId());
        copy.setActive(section.getActive());
        copy.setTitle(section.getTitle());
        copy.setContent(section.getContent());
        copy.setChairperson(section.getChairperson());
        copy.setStarttime(section.getStarttime());
        copy.setEndtime(section.getEndtime());
        copy.setCongress(section.getCongress());
        // A new unmanaged list, so sorting it reorders only this copy. Its elements are still the
        // same timeslot objects as in the source list.
        RealmList<NewCongressTimeslot> rows = new RealmList<>();
        NewCongressTimeslotListWrapper wrapper = section.getCongressTimeslotListWrapper();
        // A missing wrapper or row list yields an empty list, so the sort never meets null.
        if (wrapper != null && wrapper.getRows() != null) {
            rows.addAll(wrapper.getRows());
        }
        NewCongressTimeslotListWrapper wrapperCopy = new NewCongressTimeslotListWrapper();
        wrapperCopy.setRows(rows);
        copy.setCongressTimeslotListWrapper(wrapperCopy);
        return copy;
    }
}

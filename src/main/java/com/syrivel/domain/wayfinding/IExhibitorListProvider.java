package com.syrivel.domain.wayfinding;

/**
 * The exhibitor list a booth is picked from.
 */
public interface IExhibitorListProvider {

    /** Shows the rows whose exhibitor name or booth number contains the criteria; null shows all. */
    void filter(CharSequence criteria);
}

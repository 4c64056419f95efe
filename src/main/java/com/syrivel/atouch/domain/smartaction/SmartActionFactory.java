/*
 * One factory method per smart-action verb. Each returns an action that does nothing until its
 * execute is called with a Context. Callers pick the method by verb and pass the id, mostly as a
 * string.
 */
package com.syrivel.atouch.domain.smartaction;

/**
 * Builds the action of each smart-action verb.
 */
public interface SmartActionFactory {

    /**
     * Exhibitor and session actions exist with both int and String ids. Overload resolution picks
     * one by the argument's static type.
     */
    SmartAction newOpenExhibitorAction(int exhibitorId);

    SmartAction newOpenSessionAction(int sessionId);

    SmartAction newOpenExhibitorAction(String exhibitorId);

    SmartAction newOpenSessionAction(String sessionId);

    SmartAction newOpenProductAction(String productId);

    SmartAction newOpenArticleAction(String articleId);

    SmartAction newOpenNoteAction(String noteId);

    SmartAction newGoToHomeAction();

    SmartAction newDoNothingAction();

    SmartAction newSpeakerDetailAction(String speakerId);

    SmartAction newHandoutDetailAction(String handoutId);

    SmartAction newOpenShowSpecialDetailAction(String showSpecialId);

    SmartAction newOpenPageAction(String pageId);

    /**
     * Web, dial and mail take a raw argument string rather than an id.
     */
    SmartAction newOpenWebAction(String arguments);

    SmartAction newOpenDialAction(String arguments);

    SmartAction newOpenMailAction(String arguments);

    SmartAction newVoteForProductAction(String productId);

    SmartAction newVoteForExhibitorAction(String exhibitorId);

    SmartAction newOpenPDFAction(String url);

    /**
     * Short-list and un-short-list builders come in pairs for each entity: exhibitor, session and
     * product.
     */
    SmartAction newShortListExhibitorAction(String exhibitorId);

    SmartAction newShortListSessionAction(String sessionId);

    SmartAction newShortListProductAction(String productId);

    SmartAction newUnShortListExhibitorAction(String exhibitorId);

    SmartAction newUnShortListSessionAction(String sessionId);

    SmartAction newUnShortListProductAction(String productId);

    /**
     * newRouteTo and newViewBooth take a booth id, not an exhibitor id.
     */
    SmartAction newRouteTo(String boothId);

    SmartAction newToastAction(String message);

    SmartAction newPopupVersion();

    SmartAction newShowSettings();

    SmartAction newShareAction(String pageId);

    SmartAction newAddExhibitorToAgenda(String exhibitorId);

    SmartAction newRequestCallback(String exhibitorId);

    SmartAction newRequestAppointment(String exhibitorId);

    SmartAction newViewBooth(String boothId);

    SmartAction newAddSessionToAgenda(String sessionId);

    SmartAction newOpenHelp(String tutorialId);
}

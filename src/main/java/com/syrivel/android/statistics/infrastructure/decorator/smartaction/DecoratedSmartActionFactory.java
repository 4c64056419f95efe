/*
 * Wraps another SmartActionFactory and hands every creation call to it. Most methods return the
 * wrapped factory's action unchanged. The open-web, add-to-shortlist, remove-from-shortlist,
 * route-to and share methods instead wrap that action in a SmartActionDecorator, together with a
 * value string and a fixed action name. The only state is the wrapped factory, set once in the
 * constructor. Changing which actions are wrapped, or the name each one gets, means editing the
 * matching method here.
 */
package com.syrivel.android.statistics.infrastructure.decorator.smartaction;

import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.common.util.StringUtil;

class DecoratedSmartActionFactory implements SmartActionFactory {

    /**
     * Builds every action this class returns, wrapped or not. It is final, so the delegate cannot
     * change after construction.
     */
    private final SmartActionFactory decoratedSmartActionFactory;

    /**
     * No null check is made, so a null argument only shows up as a NullPointerException on the
     * first factory call.
     */
    public DecoratedSmartActionFactory(SmartActionFactory decoratedSmartActionFactory) {
        this.decoratedSmartActionFactory = decoratedSmartActionFactory;
    }



    /**
     * Plain pass-through. The int and String overloads of the exhibitor and session methods each
     * reach the matching overload on the delegate.
     */
    @Override
    public SmartAction newOpenExhibitorAction(int exhibitorId) {
        return decoratedSmartActionFactory.newOpenExhibitorAction(exhibitorId);
    }

    @Override
    public SmartAction newOpenSessionAction(int sessionId) {
        return decoratedSmartActionFactory.newOpenSessionAction(sessionId);
    }

    @Override
    public SmartAction newOpenExhibitorAction(String exhibitorId) {
        return decoratedSmartActionFactory.newOpenExhibitorAction(exhibitorId);
    }

    @Override
    public SmartAction newOpenSessionAction(String sessionId) {
        return decoratedSmartActionFactory.newOpenSessionAction(sessionId);
    }

    @Override
    public SmartAction newOpenProductAction(String productId) {
        return decoratedSmartActionFactory.newOpenProductAction(productId);
    }

    @Override
    public SmartAction newOpenArticleAction(String articleId) {
        return decoratedSmartActionFactory.newOpenArticleAction(articleId);
    }

    @Override
    public SmartAction newOpenNoteAction(String noteId) {
        return decoratedSmartActionFactory.newOpenNoteAction(noteId);
    }

    @Override
    public SmartAction newGoToHomeAction() {
        return decoratedSmartActionFactory.newGoToHomeAction();
    }

    @Override
    public SmartAction newDoNothingAction() {
        return decoratedSmartActionFactory.newDoNothingAction();
    }

    @Override
    public SmartAction newSpeakerDetailAction(String speakerId) {
        return decoratedSmartActionFactory.newSpeakerDetailAction(speakerId);
    }

    @Override
    public SmartAction newHandoutDetailAction(String handoutId) {
        return decoratedSmartActionFactory.newHandoutDetailAction(handoutId);
    }

    @Override
    public SmartAction newOpenShowSpecialDetailAction(String showSpecialId) {
        return decoratedSmartActionFactory.newOpenShowSpecialDetailAction(showSpecialId);
    }

    @Override
    public SmartAction newOpenPageAction(String smartActionParameter) {
        return decoratedSmartActionFactory.newOpenPageAction(smartActionParameter);
    }

    @Override
    public SmartAction newOpenWebAction(String arguments) {
        // The delegate's action is built first and then wrapped, so the decorator always receives
        // a fully built action along with the raw arguments and the name "openWeb".
        SmartAction decoratedAction = decoratedSmartActionFactory.newOpenWebAction(arguments);
        return new SmartActionDecorator(decoratedAction, arguments, "openWeb");


    }

    @Override
    public SmartAction newOpenDialAction(String arguments) {
        return decoratedSmartActionFactory.newOpenDialAction(arguments);
    }

    @Override
    public SmartAction newOpenMailAction(String arguments) {
        return decoratedSmartActionFactory.newOpenMailAction(arguments);
    }

    @Override
    public SmartAction newVoteForProductAction(String smartActionParameter) {
        return decoratedSmartActionFactory.newVoteForProductAction(smartActionParameter);
    }

    @Override
    public SmartAction newVoteForExhibitorAction(String smartActionParameter) {
        return decoratedSmartActionFactory.newVoteForExhibitorAction(smartActionParameter);
    }

    @Override
    public SmartAction newOpenPDFAction(String smartActionParameter) {
        return decoratedSmartActionFactory.newOpenPDFAction(smartActionParameter);
    }

    @Override
    public SmartAction newShortListExhibitorAction(String exhibitorId) {
        SmartAction smartAction = decoratedSmartActionFactory.newShortListExhibitorAction(exhibitorId);
        // All three add-to-shortlist methods use the same name, "addToShortlist". Only the value
        // passed, here the exhibitor id, tells exhibitor, session and product apart.
        return new SmartActionDecorator(smartAction, exhibitorId, "addToShortlist");
    }

    @Override
    public SmartAction newShortListSessionAction(String value) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newShortListSessionAction(value);
        return new SmartActionDecorator(decoratedAction, value, "addToShortlist");
    }

    @Override
    public SmartAction newShortListProductAction(String value) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newShortListProductAction(value);
        return new SmartActionDecorator(decoratedAction, value, "addToShortlist");
    }

    @Override
    public SmartAction newUnShortListExhibitorAction(String exhibitorId) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newUnShortListExhibitorAction(exhibitorId);
        // Mirrors the shortlist additions with the name "removeFromShortlist". The id given to the
        // delegate is also the value given to the decorator.
        return new SmartActionDecorator(decoratedAction, exhibitorId, "removeFromShortlist");
    }

    @Override
    public SmartAction newUnShortListSessionAction(String value) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newUnShortListSessionAction(value);
        return new SmartActionDecorator(decoratedAction, value, "removeFromShortlist");
    }

    @Override
    public SmartAction newUnShortListProductAction(String value) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newUnShortListProductAction(value);
        return new SmartActionDecorator(decoratedAction, value, "removeFromShortlist");
    }

    @Override
    public SmartAction newRouteTo(String smartActionParameter) {
        SmartAction decoratedAction = decoratedSmartActionFactory.newRouteTo(smartActionParameter);
        // The route parameter is passed unchanged to both the delegate and the decorator, under
        // the name "routeTo".
        return new SmartActionDecorator(decoratedAction, smartActionParameter, "routeTo");
    }

    @Override
    public SmartAction newToastAction(String message) {
        // Toast, version popup and settings actions are returned as built by the delegate, without
        // a decorator.
        return decoratedSmartActionFactory.newToastAction(message);
    }

    @Override
    public SmartAction newPopupVersion() {
        return decoratedSmartActionFactory.newPopupVersion();
    }

    @Override
    public SmartAction newShowSettings() {
        return decoratedSmartActionFactory.newShowSettings();
    }

    @Override
    public SmartAction newShareAction(String pageId) {
        SmartAction action = decoratedSmartActionFactory.newShareAction(pageId);
        // The page id reaches only the delegate. The decorator gets an empty value string and the
        // name "shareContent".
        return new SmartActionDecorator(action, StringUtil.EMPTY_STRING, "shareContent");
    }

    @Override
    public SmartAction newAddExhibitorToAgenda(String exhibitorID) {
        // The agenda, callback, appointment, booth and help actions below are all returned
        // undecorated.
        return decoratedSmartActionFactory.newAddExhibitorToAgenda(exhibitorID);
    }

    @Override
    public SmartAction newRequestCallback(String exhibitorID) {
        return decoratedSmartActionFactory.newRequestCallback(exhibitorID);
    }

    @Override
    public SmartAction newRequestAppointment(String exhibitorID) {
        return decoratedSmartActionFactory.newRequestAppointment(exhibitorID);
    }

    @Override
    public SmartAction newViewBooth(String boothID) {
        return decoratedSmartActionFactory.newViewBooth(boothID);
    }

    @Override
    public SmartAction newAddSessionToAgenda(String sessionID) {
        return decoratedSmartActionFactory.newAddSessionToAgenda(sessionID);
    }

    @Override
    public SmartAction newOpenHelp(String tutorialID) {
        return decoratedSmartActionFactory.newOpenHelp(tutorialID);
    }


}

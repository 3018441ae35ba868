/*
 * Single process-wide holder, as an enum constant, for access and authentication collaborators.
 * Setters store the given implementations in fields typed by their interfaces. Only the access
 * request processor and the header provider can be read back. Nothing here creates or checks these
 * references, so a getter returns null until its setter has run.
 */
package com.valtalia.enews.authentication;

import accessheaders.AccessHandler;

import accessprotocol.AccessController;
import accessprotocol.AdsIdProvider;
import accessprotocol.AuthenticationEndPoint;
import accessprotocol.ComponentHost;
import accessprotocol.ContentRenderer;
import accessprotocol.CredentialValidator;
import accessprotocol.MultiPubsPaperBoyState;
import accessprotocol.NetworkChangeRunnable;
import accessprotocol.PaperBoyIssueRepository;

import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.HeaderProviderImpl;
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.AuthenticationEndPointImpl;
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.CredentialValidatorImpl;

import com.android.billingclient.api.PurchasesUpdatedListener;

public enum CCIAccessProtocolManager {
    /**
     * The enum's only constant; the JVM creates it once on first use of the class.
     */
    INSTANCE;

    private ContentRenderer cciAccessProtocol;
    private AdsIdProvider cciAccessInformationObservable;
    private NetworkChangeRunnable iAccessDataProvider;
    private ComponentHost inAppPurchaseCallback;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    private AccessHandler headerProvider;
    private PaperBoyIssueRepository cciAccessUIController;
    private AuthenticationEndPoint cciAuthenticationEndPoint;
    private CredentialValidator cciCredentialValidator;
    private MultiPubsPaperBoyState accessRequestProcessor;


    public final MultiPubsPaperBoyState getAccessRequestProcessor() {
        return this.accessRequestProcessor;
    }

    public final AccessHandler getHeaderProvider() {
        return this.headerProvider;
    }

    /**
     * Stored as given and returned by getAccessRequestProcessor.
     */
    public final void setAccessRequestProcessor(AccessController accessRequestProcessor) {
        this.accessRequestProcessor = accessRequestProcessor;
    }

    public final void setCciAccessUIController(AccessController cciAccessUIController) {
        this.cciAccessUIController = cciAccessUIController;
    }

    public final void setCciAuthenticationEndPoint(AuthenticationEndPointImpl cciAuthenticationEndPoint) {
        this.cciAuthenticationEndPoint = cciAuthenticationEndPoint;
    }

    public final void setCciCredentialValidator(CredentialValidatorImpl cciCredentialValidator) {
        this.cciCredentialValidator = cciCredentialValidator;
    }

    /**
     * Stored as given and returned by getHeaderProvider.
     */
    public final void setHeaderProvider(HeaderProviderImpl headerProvider) {
        this.headerProvider = headerProvider;
    }
}

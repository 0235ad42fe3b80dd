/*
 * Resolves a home module's type string, through toEnumByType, to the route its click opens. Each
 * route comes either from DmsConstants.accessor or from page(), which builds a fragment-host url.
 * Type codes match the constant names except for Maker, whose code is MAKER.
 */
package com.almera.dms.model.enums;

import com.almera.dms.DmsConstants;

/**
 * 首页模块: the module types that home.php sends, each with the route its click opens (getName()). WEB modules
 * open their own url instead.
 */
public enum HomeModuleEnum {
    WEB("WEB", ""),
    /**
     * Every route is computed once, while the enum class initializes. DmsConstants.accessor must
     * therefore be ready by then, and later changes to what it returns never reach these
     * constants.
     */
    Maker("MAKER", DmsConstants.accessor.getMarkerActivityUrl()),
    MAKER_POPULARIZE("MAKER_POPULARIZE", DmsConstants.accessor.getMarkerPopularizeActivityUrl()),
    DISTRIBUTION("DISTRIBUTION", DmsConstants.accessor.getHomeDistributionUrl()),
    CUSTOMER_DISTRIBUTION("CUSTOMER_DISTRIBUTION", DmsConstants.accessor.getHomeCustomerDistributionUrl()),
    MATERIAL_LIBRARY("MATERIAL_LIBRARY", DmsConstants.accessor.getHomeMaterialLibraryUrl()),
    LIVE("LIVE", DmsConstants.accessor.getLiveListUrl()),
    MARKETING_CAMPAIGN("MARKETING_CAMPAIGN", DmsConstants.accessor.getMarketingCampaignListUrl()),
    ALMERA_CASH("ALMERA_CASH", DmsConstants.accessor.getHomeAlmeraCashTranslationListUrl()),
    SUPPLY_REPORT("SUPPLY_REPORT", DmsConstants.accessor.getSupplyReportUrl()),
    SUPPLY_SETTLEMENT("SUPPLY_SETTLEMENT", DmsConstants.accessor.getSupplySettlementUrl()),
    APPOINTMENT("APPOINTMENT", DmsConstants.accessor.getAppointmentUrl()),
    DECORATE_PROJECT("DECORATE_PROJECT", DmsConstants.accessor.getDecorateProjectUrl()),
    DESIGN_LOG("DESIGN_LOG", DmsConstants.accessor.getDesignLogActivityUrl()),
    TEST_SITE("TEST_SITE", DmsConstants.accessor.getTestSiteUrl()),
    TEAM("TEAM", DmsConstants.accessor.getTeamUrl()),
    COMMENT("COMMENT", DmsConstants.accessor.getCommentUrl()),
    /**
     * page() takes the class path below com.almera.dms.view.activity. Because the name is only a
     * string, moving or renaming the fragment class breaks the route without any compile error.
     */
    GOODS("GOODS", page("home.GoodFragment")),
    PROMOTION("PROMOTION", page("home.promotionmanagement.PromotionManagementFragment")),
    BILL("BILL", page("home.bill.BillFragment")),
    COIN_BILL("COIN_BILL", page("home.bill_almera_cash.AlmeraBiBillFragment")),
    RETURN("RETURN", page("home.ReturnGoodFragment")),
    CASH_SUMMARY("CASH_SUMMARY", page("home.CashSummaryFragment")),
    CASH_ORDER("CASH_ORDER", page("home.CashOrderFragment")),
    COIN_ISSUE("COIN_ISSUE", page("home.JanmrtCoinListFragment")),
    ALLOT("ALLOT", page("home.AllotFragment")),
    OPERATION("OPERATION", page("home.OperationFragment")),
    VERIFY("VERIFY", page("home.VerifyFragment"));

    private final String type;
    private final String name;

    HomeModuleEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * A fragment page, shown by FragmentsActivity.
     */
    private static String page(String fragment) {
        // For example, page("home.GoodFragment") yields the fragment url followed by
        // ?fragmentName=com.almera.dms.view.activity.home.GoodFragment.
        return DmsConstants.accessor.getFragmentUrl() + "?fragmentName=com.almera.dms.view.activity." + fragment;
    }

    public String getType() {
        return type;
    }

    /**
     * The route the module opens.
     */
    public String getName() {
        return name;
    }

    /**
     * The module of a type code, or null for a type this app doesn't know.
     */
    public static HomeModuleEnum toEnumByType(String type) {
        // Exact, case-sensitive match on the type, so "maker" or null gives null; callers must
        // handle a module type this enum lacks.
        for (HomeModuleEnum module : values()) {
            if (module.type.equals(type)) {
                return module;
            }
        }
        return null;
    }
}

/*
 * Holds the app's shared string values as static fields: server endpoint addresses, asset folder
 * paths, keys for stored values, fixed labels, and a long set of location-field keys. Each
 * endpoint is built once, during class initialization, by joining one of three root strings
 * (baseUrl, baseUrl_https or baseUrl_test) to a "Controller/action" path. Static initializers run
 * in declaration order, so a root must be declared above every field that uses it. Most endpoint
 * fields are not final and can be reassigned at run time. Reassigning a root later does not
 * rebuild endpoints that were already built from it.
 */
package com.ixnorex.georep.geo_rep_applevel;

/**
 * Every member is static, so all code reads one shared copy. The first access to any field
 * initializes the whole class, which builds every endpoint string in one pass.
 */
public class Constants
{

    /**
     * These three app identifiers differ only in the part after a shared dotted prefix. Because
     * they are static final fields set from literals, Java treats them as constant expressions and
     * copies their values into each class that reads them at compile time. Changing one means
     * recompiling those readers too.
     */
    public final static String FLAH_APP_ID = "com.ixnorex.georep.flash";
    public final static String LINDT_APP_ID = "com.ixnorex.georep.lindt";
    public final static String GEOREP_APP_ID = "com.ixnorex.georep";

    //URL BUILDER
    public static String appName = "georep";
    /**
     * This root ends in a slash, and none of the appended paths starts with one, so each join
     * gives exactly one separator. If the trailing slash were dropped, the root's last segment
     * would run straight into the controller name. The field is not final, but reassigning it
     * affects only strings built after the change, not the K fields built below.
     */
    public static String baseUrl="https://www.fieldrep.example/app/index.php/";
    /**
     * This root currently holds the same text as baseUrl. In this class only KStockInsert is built
     * from it, so changing it redirects only that one endpoint.
     */
    public static String baseUrl_https="https://www.fieldrep.example/app/index.php/";

    /*IMPORTANT LATLANG*/
    public static String CHECKIN_LAT = "checkin_latitude";
    /**
     * The value is the lowercase text "check_out". Whatever is stored or compared under this key
     * uses that exact text, not the field name.
     */
    public static String check_out="check_out";

    /**
     * These two values start with "sp_". Because they are final and set from literals, their text
     * is copied into readers at compile time.
     */
    public static final String OFFLINE_CHECKIN = "sp_offline_checkin";
    public static final String OFFLINE_CHECKOUT = "sp_offline_checkout";


    /**
     * KLogin is the root text followed by "Mobile_app_controller/login". The same rule of one
     * shared root plus a controller segment plus an action segment gives every K field below its
     * value.
     */
    public static String KLogin = baseUrl+"Mobile_app_controller/login";
    public static String Kdashboard=baseUrl+"Mobile_app_controller/dashboard";
    public static String Kmap=baseUrl+"Mobile_app_controller/map_test_2072017";
    public static String Kmap_test=baseUrl+"Mobile_app_controller/map_test_26022018";
    /**
     * The endpoints are split between Mobile_app_controller and Notification_controller. The
     * controller segment is part of the route the server matches, so an endpoint must keep the
     * exact segment it was written with.
     */
    public static String Kadd_latlan=baseUrl+"Notification_controller/addlatlan";
    public static String Kget_addlatlan=baseUrl+"Notification_controller/get_addlatlan";
    public static String Kdelete_record=baseUrl+"Notification_controller/deleterecord";
    public static String Kget_addlocation=baseUrl+"Mobile_app_controller/get_addlocation_cart";
    public static String Kmapfiftyradus=baseUrl+"Mobile_app_controller/map_fiftyradius";

    /**
     * Action segments, including the numeric tails some of them carry, are matched by the server
     * exactly as written. Renaming the field is harmless, but editing the path text changes which
     * server action is called.
     */
    public static String Kcheck_in=baseUrl+"Notification_controller/check_in_30072018";


    public static String Klocation_details=baseUrl+"Mobile_app_controller/location_details";
    /**
     * KCheckout goes through Mobile_app_controller, while KEnd_my_day two lines below goes through
     * Notification_controller. Similar-sounding endpoints do not share a controller, so check each
     * path before grouping or moving one.
     */
    public static String KCheckout=baseUrl+"Mobile_app_controller/Checkout_test_28022018";
    public static String KStart_my_day=baseUrl+"Mobile_app_controller/startmyday";
    public static String KEnd_my_day=baseUrl+"Notification_controller/endmyday";
    public static String KGross_ytd=baseUrl+"Notification_controller/gross_ytd";
    public static String KGross_mtd=baseUrl+"Notification_controller/gross_mtd";
    /**
     * These four differ only in the final action segment: mtd or ytd, with or without "division".
     * Swapping fields by name would send the same request to a different server action.
     */
    public static String Ksalesdata_mtd=baseUrl+"Notification_controller/get_salesdata_mtd";
    public static String Ksalesdata_ytd=baseUrl+"Notification_controller/get_salesdata_ytd";
    public static String Ksalesdata_mtddivision=baseUrl+"Notification_controller/get_salesdata_mtddivision";
    public static String Ksalesdata_ytddivision=baseUrl+"Notification_controller/get_salesdata_ytddivision";
    public static String KSales_dashboard=baseUrl+"Mobile_app_controller/salesdashboard";
    public static String KRecord_sales=baseUrl+"Notification_controller/record_sales";
    public static String Kget_rep=baseUrl+"Notification_controller/get_rep";
    public static String Kget_rep_admin=baseUrl+"Notification_controller/get_adminrep";
    public static String Kget_year=baseUrl+"Notification_controller/get_year";
    public static String Kget_month=baseUrl+"Notification_controller/get_month";
    public static String Kget_Allrepmtd=baseUrl+"Notification_controller/get_salesdata_allytddivision";
    /**
     * The path here is add_calender_geoinfo, which differs from the field name. The string value
     * is what reaches the server.
     */
    public static String KupdateLocation=baseUrl+"Mobile_app_controller/add_calender_geoinfo";

    public static String KAdd_location=baseUrl+"Mobile_app_controller/insert_add_location_fortest_14112017";

    public static String KprodctType=baseUrl+"Mobile_app_controller/product_type";
    public static String Korder=baseUrl+"Mobile_app_controller/addorders_cart_test_28042018";
    /**
     * Each offline submission kind (check-in, task, order, add-location, form) has its own
     * separate route. Pointing one at another would send that payload to an action that expects
     * different data.
     */
    public static String Koffline_checkin_location=baseUrl+"Mobile_app_controller/offline_checkin_location_withschedule_id_test_15042017";
    public static String Koffline_tasksubmissionn=baseUrl+"Mobile_app_controller/offline_tasksubmission";
    public static String Koffline_orderSubmission=baseUrl+"Mobile_app_controller/offline_addorders_cart_test_8112017";
    public static String Koffline_addLocationSubmission=baseUrl+"Mobile_app_controller/insert_offline_add_location_fortest_15112017";
    public static String Koffline_formSubmission=baseUrl+"Mobile_app_controller/offline_insert_formdata";
    public static String Kget_clientcurrency=baseUrl+"Mobile_app_controller/get_clientcurrency";
    public static String KInsertLocationImage=baseUrl+"Mobile_app_controller/insert_loc_img";
    public static String LocationInformationSave=baseUrl+"Mobile_app_controller/insert_location_info_17112017";
    public static String KLocationsHistory=baseUrl+"Mobile_app_controller/get_history_data";
    /**
     * KStockInsert is the only endpoint built from baseUrl_https. Redirecting baseUrl alone leaves
     * this endpoint on its old root.
     */
    public static String KStockInsert=baseUrl_https+"Mobile_app_controller/insert_stock_updates";
    public static String KNotification=baseUrl+"Mobile_app_controller/get_notifications";
    public static String Kinsert_token=baseUrl+"Notification_controller/insert_token";
    public static String Kmilestone_add_location=baseUrl+"Mobile_app_controller/insert_milestone_add_location";
    public static String Kget_orderexceldata=baseUrl+"Mobile_app_controller/get_orderexceldata";
    public static String Kget_check_out_task_settings=baseUrl+"Mobile_app_controller/get_offlinetask_settings";
    public static String KRequestSalesQueue=baseUrl+"Mobile_app_controller/insert_quotes";
    public static String KEmailRequestQuote=baseUrl+"Mobile_app_controller/addlocation_mail";


    public static String KFormSubmit=baseUrl+"Mobile_app_controller/insert_formdata";
    public static String KLogout=baseUrl+"Notification_controller/logout";
    public static String Kget_redodata=baseUrl+"Notification_controller/get_redodata";
    public static String KSend_autoemail=baseUrl+"Mobile_app_controller/send_autoemail";
    public static String KSend_formemail=baseUrl+"Mobile_app_controller/send_formmail";
    /**
     * The path ends in checkuser_mail under Notification_controller, whatever the field name
     * suggests.
     */
    public static String KforgotPassword = baseUrl+"Notification_controller/checkuser_mail";
    public static String Kget_locationdropdowndata=baseUrl+"Notification_controller/get_locationdropdowndata_all";

    /**
     * These three folder paths are full literal strings, not built from baseUrl, so changing the
     * root does not move them. Each ends with a slash, so a file name can be appended directly,
     * for example loc_image_path plus "a.jpg".
     */
    public static String loc_image_path="https://www.fieldrep.example/app/assets/location_img/";
    public static String default_path="https://www.fieldrep.example/app/assets/images/products/";
    public static String history_excel_path="https://www.fieldrep.example/app/assets/sales_history/";


    /*==============================For test assets=======================================*/
    public static String Kmaps_offline=baseUrl+"Mobile_app_controller/map_test_30112018";
    /**
     * baseUrl_test is declared here, after Kmaps_offline, which is built from baseUrl. Only fields
     * declared below this line can use baseUrl_test by its simple name; an earlier use would be an
     * illegal forward reference and would not compile. Its text is currently the same as baseUrl,
     * so both roots lead to the same server.
     */
    public static String baseUrl_test="https://www.fieldrep.example/app/index.php/";
    public static String Kprodcts_list_test = baseUrl_test+"Mobile_app_controller/sales_test_20112018";
    public static String Kget_locationdropdowndata_test=baseUrl_test+"Notification_controller/get_locationdropdowndata_all_test";
    public static String KWeekCalendar_test=baseUrl_test+"Mobile_app_controller/calendar_week_test";
    public static String KTodayCalendar_test=baseUrl_test+"Mobile_app_controller/calendar_today_test";
    public static String KprodctType_test=baseUrl_test+"Mobile_app_controller/product_type_test";
    public static String KCategories_test=baseUrl_test+"Mobile_app_controller/content_library_test";
    public static String KTasks_test=baseUrl_test+"Mobile_app_controller/tasks_test";
    public static String KTaskQuestions_test=baseUrl_test+"Mobile_app_controller/get_tasks_quetions_database_test";
    public static String KgetPriceList_test=baseUrl_test+"Mobile_app_controller/multipleprice_lists_test";
    public static String KFormData_test=baseUrl_test+"Mobile_app_controller/get_formdata_test";
    public static String KFormMainPage_test=baseUrl_test+"Mobile_app_controller/formdata_test";
    public static String KGet_content_view_test=baseUrl_test+"Mobile_app_controller/get_content_view_database_test";
    public static String KAdd_location_search_test=baseUrl_test+"Mobile_app_controller/add_location_search_test";
    public static String KLocationsVisited_test=baseUrl_test+"Mobile_app_controller/schedulelocations_test";
    public static String Kweblinks_test=baseUrl_test+"Mobile_app_controller/weblinks_test";

    /**
     * Within this block the root is chosen line by line, not by block. Kget_brand_test uses
     * baseUrl_test, while KSend_taskemail two lines below uses baseUrl.
     */
    public static String Kget_brand_test=baseUrl_test+"Mobile_app_controller/get_brand_test";
    public static String Kget_record_sales_test=baseUrl_test+"Notification_controller/get_recordsales_test";
    public static String KSend_taskemail=baseUrl+"Mobile_app_controller/sendtaskmail";
    /**
     * This endpoint and Koffline_tasksubmissionn_test go through Newtask_controller, a third
     * controller, and both are built from baseUrl rather than baseUrl_test.
     */
    public static String KInsert_task_details_2019=baseUrl+"Newtask_controller/insert_taskdetails_test_28042020";
    public static String Kmapfiftyradus_12032019=baseUrl+"Mobile_app_controller/map_fiftyradius_12032019";
    /**
     * Kmapfiftyradus_12032019 above is built from baseUrl, but this cart endpoint and the
     * price-edit endpoint below use baseUrl_test. Changing one root moves only its own group.
     */
    public static String Kcart_locations_test_12032019=baseUrl_test+"Mobile_app_controller/cart_locations_28112019";
    public static String Kget_product_price_edit_status=baseUrl_test+"Mobile_app_controller/getprice_edit";
    public static String Koffline_tasksubmissionn_test=baseUrl+"Newtask_controller/offline_tasksubmission_28042020";
    public static String Kget_stocktake_test=baseUrl+"Mobile_app_controller/get_totalstocktake";


    /*=================Calendar schedules======================*/
    public static String Kget_cities=baseUrl_test+"Mobile_app_controller/get_city";
    /**
     * All the schedule endpoints from here down to the location-type status fields are built from
     * baseUrl_test. Giving that root a new value at class load time would move them all together.
     */
    public static String Kget_regions=baseUrl_test+"Mobile_app_controller/get_region";
    public static String Kadd_schedules=baseUrl_test+"Notification_controller/add_schedule";
    public static String Kget_schedule_with_locationid=baseUrl_test+"Notification_controller/location_schedule";
    public static String Kget_schedule_with_date=baseUrl_test+"Notification_controller/date_schedule";
    public static String Kget_schedule_locations=baseUrl_test+"Notification_controller/user_schedule";


    /**
     * Update and delete of a schedule are separate actions under Notification_controller,
     * alongside the add and the three get routes above.
     */
    public static String Kpost_update_schedule=baseUrl_test+"Notification_controller/update_schedule";
    public static String Kpost_delete_schedule=baseUrl_test+"Notification_controller/delete_schedule";
    public static String Kget_calendar_edit_status=baseUrl_test+"Notification_controller/calendaredit";
    public static String Kget_add_location_type_task_status=baseUrl_test+"Notification_controller/add_locationtask";

    /**
     * The "form" variant differs from the task variant above only by the word "form" inside the
     * action name.
     */
    public static String Kget_add_location_type_form_status=baseUrl_test+"Notification_controller/add_locationformtask";


    /**
     * Quote order submission and quote email are two separate routes under Mobile_app_controller,
     * both on baseUrl_test.
     */
    public static String Ksubmit_sales_quote_order=baseUrl_test+"Mobile_app_controller/salesQuoteOrder";
    public static String Ksubmit_sales_quote_email=baseUrl_test+"Mobile_app_controller/send_quoteautopdf";


    public static String Kget_quote_setting=baseUrl_test+"Notification_controller/productQuoteSettings";
    public static String Kget_add_product_on_device_setting=baseUrl_test+"Mobile_app_controller/addproduct_enable";

    public static String KLocationsHistoryCommentSave_test=baseUrl_test+"Mobile_app_controller/insert_maphistory_comment";

    /**
     * These client, user and location data endpoints also use baseUrl_test. KgetAllLocations and
     * KgetAllLocations_temp point at different actions, not the same route.
     */
    public static String KgetlocationFields=baseUrl_test+"Mobile_app_controller/getextrafields";
    public static String KgetClientData=baseUrl_test+"Mobile_app_controller/getclientdata";
    public static String KgetUserData=baseUrl_test+"Notification_controller/getuserdata";
    public static String KgetAllLocations=baseUrl_test+"Mobile_app_controller/cart_locations_06122019";
    public static String KgetDeliveryPeriodOptions=baseUrl_test+"Mobile_app_controller/get_deliveryperiod";
    public static String KgetAllLocations_temp=baseUrl_test+"Mobile_app_controller/get_locations";

    /**
     * The asset endpoints use a separate Assets_controller segment. Each action path is matched
     * exactly, so spellings such as "competetor" and "competerassets" must stay as written.
     */
    public static String KgetAssets_dropdown=baseUrl_test+"Assets_controller/get_assets";
    public static String KgetAssets_list=baseUrl_test+"Assets_controller/get_assets_list";
    public static String KaddAssets=baseUrl_test+"Assets_controller/add_asset";
    public static String Kadd_competitor_assets=baseUrl_test+"Assets_controller/add_competetor_asset";
    public static String Kget_competitor_asset=baseUrl_test+"Assets_controller/get_competerassets";
    public static String Kget_asset_age=baseUrl_test+"Assets_controller/get_age";
    public static String Kget_asset_stream=baseUrl_test+"Assets_controller/get_stream";
    public static String Kget_competitorasset_types=baseUrl_test+"Assets_controller/get_competitorasstetypes";

    public static String Kget_customer_sales_history =baseUrl_test+"Notification_controller/get_saleshistory_new_v1";
    /**
     * Kadd_return_request goes through a controller segment named Returns, which differs from
     * every other controller segment in this class.
     */
    public static String Kadd_return_request=baseUrl_test+"Returns/add_return";
    public static String Kgetbrand_facings=baseUrl_test+"Notification_controller/get_brandfacings";
    public static String Kgetbrand_tiered_multiples=baseUrl_test+"Notification_controller/get_tieredtask";

    /**
     * These three task-related lookups go through Newtask_controller and baseUrl_test, unlike the
     * earlier Newtask_controller endpoints, which use baseUrl.
     */
    public static String Kget_product_return_reasons=baseUrl_test+"Newtask_controller/get_reasons";
    public static String Kgettask_brands=baseUrl_test+"Newtask_controller/get_taskbrands";
    public static String Kgetpos_level_data=baseUrl_test+"Newtask_controller/get_postask";



    /*API For Stock Control Module*/
    public static String Kget_users=baseUrl_test+"Stockmodule_controller/get_users";

    /**
     * The stock-module endpoints all share the Stockmodule_controller segment and baseUrl_test.
     * Kget_users, declared just above, belongs to the same group.
     */
    public static String Kget_stock_module_reasons=baseUrl_test+"Stockmodule_controller/get_stockreasons";
    public static String Kadd_stock_module=baseUrl_test+"Stockmodule_controller/add_stock";
    public static String Kget_stock_module=baseUrl_test+"Stockmodule_controller/get_stock";

    public static String Kadd_sellto_trader=baseUrl_test+"Stockmodule_controller/add_sellto_trader";
    public static String Kadd_swopattrader=baseUrl_test+"Stockmodule_controller/add_swopattrader";
    public static String Kadd_transfer=baseUrl_test+"Stockmodule_controller/add_transfer";
    public static String Kget_return_stock=baseUrl_test+"Stockmodule_controller/get_return";
    public static String Kadd_return_stock=baseUrl_test+"Stockmodule_controller/add_return";
    public static String Kget_movements_stock=baseUrl_test+"Stockmodule_controller/get_movements";
    /**
     * The shelf-assortment endpoints from here to the end of the URL list share
     * Shelfassortment_controller. Each get, add, update and delete is its own action, and
     * "assrtment" and "measers" must stay spelled as in the path.
     */
    public static String Kget_shelfassrtmentfacings=baseUrl_test+"Shelfassortment_controller/get_shelfassrtmentfacings";
    public static String Kget_shelfassrtmentdrops=baseUrl_test+"Shelfassortment_controller/get_shelfassrtmentdrops";
    public static String Kadd_shelfassortmentdrop=baseUrl_test+"Shelfassortment_controller/add_shelfassortmentdrop";
    public static String Kupdate_shelfassortmentdrop=baseUrl_test+"Shelfassortment_controller/update_shelfassortmentdrop";
    public static String Kdelete_shelfassortmentdrop=baseUrl_test+"Shelfassortment_controller/delete_shelfassortmentdrop";
    public static String Kadd_shelfassortmentfacing=baseUrl_test+"Shelfassortment_controller/add_shelfassortmentfacing";
    public static String Kget_actions=baseUrl_test+"Shelfassortment_controller/get_actions";
    public static String Kget_offlineshelfassrtmentdrops=baseUrl_test+"Shelfassortment_controller/get_offlineshelfassrtmentdrops";
    public static String Kupdate_actions=baseUrl_test+"Shelfassortment_controller/update_actions";
    public static String Kget_latestfacing=baseUrl_test+"Shelfassortment_controller/get_latestfacing";
    public static String Kget_assortmentscorecardmeasers=baseUrl_test+"Shelfassortment_controller/get_assortmentscorecardmeasers";




    /**
     * Five labels at indices 0 through 4. The array reference is public and not final, so any code
     * can change an element or replace the whole array, and every reader sees the change.
     */
    public static String[] FREQUENCY_VALUE = {"Once off","Weekly", "Bi Weekly", "Monthly", "6 Weeks"};
    /**
     * Three labels at indices 0 through 2. Like the array above, the array and its elements can be
     * changed by any code.
     */
    public static String[] PRODUCT_TASK_ISSUE_TYPES = {"Out of Stock","No Price Label","Expired Stock"};
    /**
     * The value equals the field's name in capitals. Code that compares request types must use
     * this exact text.
     */
    public static String REQUEST_TYPE_SCHEDULE = "SCHEDULE";
    public static String REQUEST_TYPE_TODAY_CALENDAR = "TODAY_CALENDAR";
    /**
     * Like the two keys below it, this holds a plain string key. The values differ in case from
     * their names: "locations_count" and "reset_timestamp" are lowercase.
     */
    public static String CURRENT_LOCATION_RESET_TIME= "CURRENT_LOCATION_RESET_TIME";
    public static String TOTAL_LOCATIONS_COUNT="locations_count";
    public static String RESET_TIME_STAMP="reset_timestamp";
    public static String FROM_ADDLOCATION = "FROM_ADDLOCATION";
    public static String FROM_ADDLOCATION_FORM = "FROM_ADDLOCATION_FORM";


    /**
     * In the constants below, the value does not always match the name. FROM_STOCK_TAKE holds
     * "STOCK_TAKE", and FROM_TASK holds "FROM TASK" with a space, so a string comparison must use
     * those exact texts.
     */
    public static String BARCODE_CALL_FROM = "BARCODE_CALL_FROM";
    
    public static String FROM_STOCK_TAKE = "STOCK_TAKE";

    /**
     * The value contains a space, not an underscore. A comparison against "FROM_TASK" would not
     * match.
     */
    public static String FROM_TASK = "FROM TASK";

    public static String FROM_TASK_FOR_POS = "FROM_TASK_FOR_POS";





    /**
     * These two keys hold lowercase text. The four values defined right after them are separate
     * strings, "toggle_offline", "toggle_online", "toggle_by_user" and "toggle_by_network", each
     * distinct from the others.
     */
    public static String NETWORK_TOGGLE_MODE = "network_toggle";
    public static String NETWORK_TOGGLE_ON_BY = "toggle_setby";
    public static String TOGGLE_OFFLINE = "toggle_offline";
    public static String TOGGLE_ONLINE = "toggle_online";

    /**
     * The two "set by" values differ only in their last word, user or network, so an exact
     * equality check can tell them apart.
     */
    public static String TOGGLE_SET_BY_USER = "toggle_by_user";
    public static String TOGGLE_SET_BY_NETWORK = "toggle_by_network";

    /*---json value*/
    public static String RESPONSE_STATUS = "status";

    /**
     * Together with RESPONSE_STATUS just above, this names a JSON field ("condition") read from
     * server responses. A change on either the server or the client side must keep the two in
     * step.
     */
    public static String RESPONSE_CONDITION = "condition";


    /*All key values---Commom*/
    public static final String LOC_FIELD_ONF_TRADER ="LOC_FIELD_ONF_TRADER";
    /**
     * Each location-field key below holds its own name as its value. Most keys come in pairs where
     * the second value is the first plus the suffix "_MNDTRY". Every value is distinct, so no two
     * keys collide.
     */
    public static final String LOC_FIELD_ONF_TRADER_MNDTRY ="LOC_FIELD_ONF_TRADER_MNDTRY";

    public static final String LOC_FIELD_SOCIAL_MEDIA ="LOC_FIELD_SOCIAL_MEDIA";
    public static final String LOC_FIELD_SOCIAL_MEDIA_MNDTRY ="LOC_FIELD_SOCIAL_MEDIA_MNDTRY";

    public static final String LOC_FIELD_LAN  ="LOC_FIELD_LAN";
    public static final String LOC_FIELD_LAN_MNDTRY ="LOC_FIELD_LAN_MNDTRY";

    public static final String LOC_FIELD_LAST_ACTIVITY ="LOC_FIELD_LAST_ACTIVITY";
    public static final String LOC_FIELD_LAST_ACTIVITY_MNDTRY ="LOC_FIELD_LAST_ACTIVITY_MNDTRY";

    public static final String LOC_FIELD_UNIQUE_CODE ="LOC_FIELD_UNIQUE_CODE";
    public static final String LOC_FIELD_UNIQUE_CODE_MNDTRY ="LOC_FIELD_UNIQUE_CODE_MNDTRY";

    /**
     * This key is the only location-field key in the list without a "_MNDTRY" partner. Code that
     * builds the partner name by adding the suffix would get a key that has no constant here.
     */
    public static final String LOC_FIELD_ADD_ADDITIONAL_DEVICE ="LOC_FIELD_ADD_ADDITIONAL_DEVICE";

    public static final String LOC_FIELD_COMPETITOR_DEVICE ="LOC_FIELD_COMPETITOR_DEVICE";
    public static final String LOC_FIELD_COMPETITOR_DEVICE_MNDTRY ="LOC_FIELD_COMPETITOR_DEVICE_MNDTRY";

    public static final String LOC_FIELD_NATIONALITY ="LOC_FIELD_NATIONALITY";
    public static final String LOC_FIELD_NATIONALITY_MNDTRY ="LOC_FIELD_NATIONALITY_MNDTRY";

    public static final String LOC_FIELD_LOCATION_CODE ="LOC_FIELD_LOCATION_CODE";
    public static final String LOC_FIELD_LOCATION_CODE_MNDTRY ="LOC_FIELD_LOCATION_CODE_MNDTRY";

    public static final String LOC_FIELD_PRICE_LIST ="LOC_FIELD_PRICE_LIST";
    public static final String LOC_FIELD_PRICE_LIST_MNDTRY ="LOC_FIELD_PRICE_LIST_MNDTRY";

    public static final String LOC_FIELD_COMMENTS ="LOC_FIELD_COMMENTS";
    public static final String LOC_FIELD_COMMENTS_MNDTRY ="LOC_FIELD_COMMENTS_MNDTRY";

    public static final String LOC_FIELD_LAT ="LOC_FIELD_LAT";
    public static final String LOC_FIELD_LAT_MNDTRY ="LOC_FIELD_LAT_MNDTRY";

    public static final String LOC_FIELD_ALETERNATE_NO ="LOC_FIELD_ALETERNATE_NO";
    public static final String LOC_FIELD_ALETERNATE_NO_MNDTRY ="LOC_FIELD_ALETERNATE_NO_MNDTRY";

    public static final String LOC_FIELD_GROUP ="LOC_FIELD_GROUP";
    public static final String LOC_FIELD_GROUP_MNDTRY ="LOC_FIELD_GROUP_MNDTRY";

    public static final String LOC_FIELD_PAYMENT_TERMS ="LOC_FIELD_PAYMENT_TERMS";
    public static final String LOC_FIELD_PAYMENT_TERMS_MNDTRY ="LOC_FIELD_PAYMENT_TERMS_MNDTRY";

    public static final String LOC_FIELD_USER ="LOC_FIELD_USER";
    public static final String LOC_FIELD_USER_MNDTRY ="LOC_FIELD_USER_MNDTRY";

    public static final String LOC_FIELD_TYPE_OF_ID ="LOC_FIELD_TYPE_OF_ID";
    public static final String LOC_FIELD_TYPE_OF_ID_MNDTRY ="LOC_FIELD_TYPE_OF_ID_MNDTRY";

    public static final String LOC_FIELD_ID ="LOC_FIELD_ID";
    public static final String LOC_FIELD_ID_MNDTRY ="LOC_FIELD_ID_MNDTRY";

    public static final String LOC_FIELD_DEVICE_TYPE ="LOC_FIELD_DEVICE_TYPE";
    public static final String LOC_FIELD_DEVICE_TYPE_MNDTRY ="LOC_FIELD_DEVICE_TYPE_MNDTRY";

    public static final String LOC_FIELD_IMEI ="LOC_FIELD_IMEI";
    public static final String LOC_FIELD_IMEI_MNDTRY ="LOC_FIELD_IMEI_MNDTRY";

    public static final String LOC_FIELD_PWF_ACCOUNT_NO ="LOC_FIELD_PWF_ACCOUNT_NO";
    public static final String LOC_FIELD_PWF_ACCOUNT_NO_MNDTRY ="LOC_FIELD_PWF_ACCOUNT_NO_MNDTRY";

    public static final String LOC_FIELD_PWF_TRADE ="LOC_FIELD_PWF_TRADE";
    public static final String LOC_FIELD_PWF_TRADE_MNDTRY ="LOC_FIELD_PWF_TRADE_MNDTRY";

    public static final String LOC_FIELD_LOCATION_USER_NAME ="LOC_FIELD_LOCATION_USER_NAME";
    public static final String LOC_FIELD_LOCATION_USER_NAME_MNDTRY ="LOC_FIELD_LOCATION_USER_NAME_MNDTRY";

    public static final String LOC_FIELD_LOCATION_NAME ="LOC_FIELD_LOCATION_NAME";
    public static final String LOC_FIELD_LOCATION_NAME_MNDTRY ="LOC_FIELD_LOCATION_NAME_MNDTRY";

    public static final String LOC_FIELD_VAT_NUMBER ="LOC_FIELD_VAT_NUMBER";
    public static final String LOC_FIELD_VAT_NUMBER_MNDTRY ="LOC_FIELD_VAT_NUMBER_MNDTRY";

    public static final String LOC_FIELD_STREET_ADDRESS ="LOC_FIELD_STREET_ADDRESS";
    public static final String LOC_FIELD_STREET_ADDRESS_MNDTRY ="LOC_FIELD_STREET_ADDRESS_MNDTRY";

    public static final String LOC_FIELD_CITY ="LOC_FIELD_CITY";
    public static final String LOC_FIELD_CITY_MNDTRY ="LOC_FIELD_CITY_MNDTRY";

    public static final String LOC_FIELD_STATE ="LOC_FIELD_STATE";
    public static final String LOC_FIELD_STATE_MNDTRY ="LOC_FIELD_STATE_MNDTRY";

    public static final String LOC_FIELD_PINCODE ="LOC_FIELD_PINCODE";
    public static final String LOC_FIELD_PINCODE_MNDTRY ="LOC_FIELD_PINCODE_MNDTRY";

    public static final String LOC_FIELD_SUPPLIER ="LOC_FIELD_SUPPLIER";
    public static final String LOC_FIELD_SUPPLIER_MNDTRY ="LOC_FIELD_SUPPLIER_MNDTRY";

    public static final String LOC_FIELD_COUNTRY ="LOC_FIELD_COUNTRY";
    public static final String LOC_FIELD_COUNTRY_MNDTRY ="LOC_FIELD_COUNTRY_MNDTRY";

    public static final String LOC_FIELD_CONTACT_NUMBER ="LOC_FIELD_CONTACT_NUMBER";
    public static final String LOC_FIELD_CONTACT_NUMBER_MNDTRY ="LOC_FIELD_CONTACT_NUMBER_MNDTRY";

    public static final String LOC_FIELD_CONTACT_PERSON ="LOC_FIELD_CONTACT_PERSON";
    public static final String LOC_FIELD_CONTACT_PERSON_MNDTRY ="LOC_FIELD_CONTACT_PERSON_MNDTRY";

    public static final String LOC_FIELD_CONTACT_EMAIL ="LOC_FIELD_CONTACT_EMAIL";
    public static final String LOC_FIELD_CONTACT_EMAIL_MNDTRY ="LOC_FIELD_CONTACT_EMAIL_MNDTRY";

    public static final String LOC_FIELD_ASSISTANT_CONTACT_NO ="LOC_FIELD_ASSISTANT_CONTACT_NO";
    public static final String LOC_FIELD_ASSISTANT_CONTACT_NO_MNDTRY ="LOC_FIELD_ASSISTANT_CONTACT_NO_MNDTRY";

    public static final String LOC_FIELD_ASSISTANT_NATIONALITY ="LOC_FIELD_ASSISTANT_NATIONALITY";
    public static final String LOC_FIELD_ASSISTANT_NATIONALITY_MNDTRY ="LOC_FIELD_ASSISTANT_NATIONALITY_MNDTRY";

    public static final String LOC_FIELD_ASYLUM_PERMIT_NUMBER ="LOC_FIELD_ASYLUM_PERMIT_NUMBER";
    public static final String LOC_FIELD_ASYLUM_PERMIT_NUMBER_MNDTRY ="LOC_FIELD_ASYLUM_PERMIT_NUMBER_MNDTRY";

    public static final String LOC_FIELD_BALANCE_OUTSTANDING ="LOC_FIELD_BALANCE_OUTSTANDING";
    public static final String LOC_FIELD_BALANCE_OUTSTANDING_MNDTRY ="LOC_FIELD_BALANCE_OUTSTANDING_MNDTRY";

    public static final String LOC_FIELD_DELIVERY_INSTRUCTIONS ="LOC_FIELD_DELIVERY_INSTRUCTIONS";
    public static final String LOC_FIELD_DELIVERY_INSTRUCTIONS_MNDTRY ="LOC_FIELD_DELIVERY_INSTRUCTIONS_MNDTRY";

    public static final String LOC_FIELD_ASSISTANT_NAME_SURNAME ="LOC_FIELD_ASSISTANT_NAME_SURNAME";
    public static final String LOC_FIELD_ASSISTANT_NAME_SURNAME_MNDTRY ="LOC_FIELD_ASSISTANT_NAME_SURNAME_MNDTRY";

    public static final String LOC_FIELD_MSISDN ="LOC_FIELD_MSISDN";
    public static final String LOC_FIELD_MSISDN_MNDTRY ="LOC_FIELD_MSISDN_MNDTRY";

    public static final String LOC_FIELD_CELL_NO ="LOC_FIELD_CELL_NO";
    public static final String LOC_FIELD_CELL_NO_MNDTRY ="LOC_FIELD_CELL_NO_MNDTRY";

    public static final String LOC_FIELD_TRADER_NAME ="LOC_FIELD_TRADER_NAME";
    public static final String LOC_FIELD_TRADER_NAME_MNDTRY ="LOC_FIELD_TRADER_NAME_MNDTRY";

    public static final String LOC_FIELD_TRADER_CELL_NO="LOC_FIELD_TRADER_CELL_NO";
    public static final String LOC_FIELD_TRADER_CELL_NO_MNDTRY  ="LOC_FIELD_TRADER_CELL_NO_MNDTRY";

    public static final String LOC_FIELD_TRADER_EMAIL  ="LOC_FIELD_TRADER_EMAIL";
    public static final String LOC_FIELD_TRADER_EMAIL_MNDTRY ="LOC_FIELD_TRADER_EMAIL_MNDTRY";

    public static final String LOC_FIELD_TRADER_ID_NO ="LOC_FIELD_TRADER_ID_NO";
    public static final String LOC_FIELD_TRADER_ID_NO_MNDTRY ="LOC_FIELD_TRADER_ID_NO_MNDTRY";

    public static final String LOC_FIELD_TRADER_WHATSAPP_NO ="LOC_FIELD_TRADER_WHATSAPP_NO";
    public static final String LOC_FIELD_TRADER_WHATSAPP_NO_MNDTRY ="LOC_FIELD_TRADER_WHATSAPP_NO_MNDTRY";

    public static final String LOC_FIELD_REGION="LOC_FIELD_REGION";
    public static final String LOC_FIELD_REGION_MNDTRY="LOC_FIELD_REGION_MNDTRY";

    public static final String LOC_FIELD_GROUP_SPLIT="LOC_FIELD_GROUP_SPLIT";
    public static final String LOC_FIELD_GROUP_SPLIT_MNDTRY="LOC_FIELD_GROUP_SPLIT_MNDTRY";

    public static final String LOC_FIELD_LOCATION_TYPE="LOC_FIELD_LOCATION_TYPE";
    public static final String LOC_FIELD_LOCATION_TYPE_MNDTRY="LOC_FIELD_LOCATION_TYPE_MNDTRY";

    public static final String LOC_FIELD_PREFERRED_CONTACT_METHOD="LOC_FIELD_PREFERRED_CONTACT_METHOD";
    public static final String LOC_FIELD_PREFERRED_CONTACT_METHOD_MNDTRY="LOC_FIELD_PREFERRED_CONTACT_METHOD_MNDTRY";

    public static final String LOC_FIELD_PERMIT="LOC_FIELD_PERMIT";
    public static final String LOC_FIELD_PERMIT_MNDTRY="LOC_FIELD_PERMIT_MNDTRY";

    public static final String LOC_FIELD_PASSPORT="LOC_FIELD_PASSPORT";
    public static final String LOC_FIELD_PASSPORT_MNDTRY="LOC_FIELD_PASSPORT_MNDTRY";

    public static final String LOC_FIELD_HOME_LANGUAGE="LOC_FIELD_HOME_LANGUAGE";
    public static final String LOC_FIELD_HOME_LANGUAGE_MNDTRY="LOC_FIELD_HOME_LANGUAGE_MNDTRY";

    public static final String LOC_FIELD_ASSISTANT_LANGUAGE="LOC_FIELD_ASSISTANT_LANGUAGE";
    public static final String LOC_FIELD_ASSISTANT_LANGUAGE_MNDTRY="LOC_FIELD_ASSISTANT_LANGUAGE_MNDTRY";

    public static final String LOC_FIELD_PREFERRED_LANGUAGE="LOC_FIELD_PREFERRED_LANGUAGE";
    public static final String LOC_FIELD_PREFERRED_LANGUAGE_MNDTRY="LOC_FIELD_PREFERRED_LANGUAGE_MNDTRY";

    public static final String LOC_FIELD_NAME_AND_SURNAME="LOC_FIELD_NAME_AND_SURNAME";
    public static final String LOC_FIELD_NAME_AND_SURNAME_MNDTRY="LOC_FIELD_NAME_AND_SURNAME_MNDTRY";

    public static final String LOC_FIELD_ETHNICITY="LOC_FIELD_ETHNICITY";
    public static final String LOC_FIELD_ETHNICITY_MNDTRY="LOC_FIELD_ETHNICITY_MNDTRY";

    public static final String LOC_FIELD_GENDER="LOC_FIELD_GENDER";
    public static final String LOC_FIELD_GENDER_MNDTRY="LOC_FIELD_GENDER_MNDTRY";

    public static final String LOC_FIELD_GAMING_ALLOWED="LOC_FIELD_GAMING_ALLOWED";
    public static final String LOC_FIELD_GAMING_ALLOWED_MNDTRY="LOC_FIELD_GAMING_ALLOWED_MNDTRY";

    /**
     * The two custom-field keys follow the same pair pattern and differ only in the digit at the
     * end.
     */
    public static final String LOC_FIELD_CUSTOM_FIELD1="LOC_FIELD_CUSTOM_FIELD1";
    public static final String LOC_FIELD_CUSTOM_FIELD1_MNDTRY="LOC_FIELD_CUSTOM_FIELD1_MNDTRY";

    public static final String LOC_FIELD_CUSTOM_FIELD2="LOC_FIELD_CUSTOM_FIELD2";
    public static final String LOC_FIELD_CUSTOM_FIELD2_MNDTRY="LOC_FIELD_CUSTOM_FIELD2_MNDTRY";


    //OTHERS
    public static final String SP_LIMITPINS_REGION_MAPPING="limit_pins_regionmapping";
    /**
     * These stored-value keys mostly keep their value equal to their name.
     * SP_LIMITPINS_REGION_MAPPING holds "limit_pins_regionmapping" and SP_USER_REGIONS holds
     * "sp_user_regions", so lookups must use the value, not the field name.
     */
    public static final String SP_LOCATIONFILTER="SP_LOCATIONFILTER";
    public static final String SP_ALTERNATIVE_LOCATIONMASTER="SP_ALTERNATIVE_LOCATIONMASTER";
    public static final String SP_ALTERNATIVE_CLIENTS="SP_ALTERNATIVE_CLIENTS";
    public static final String SP_USER_REGIONS="sp_user_regions";
    public static final String SP_ALLOW_RETURN_ONDEVICE="SP_ALLOW_RETURN_ONDEVICE";
    public static final String SP_ASSET_STATUS="SP_ASSET_STATUS";
    public static final String SP_CUSTOMER_SALES_HISTORY_STATUS="SP_CUSTOMER_SALES_HISTORY_STATUS";
    public static final String SP_DELIVERY_PERIOD_STATUS="SP_DELIVERY_PERIOD_STATUS";
    public static final String SP_DELIVERY_PERIOD_VALUE="SP_DELIVERY_PERIOD_VALUE";
    public static final String SP_ENABLE_CSH_MSISDN="SP_ENABLE_CSH_MSISDN";
    public static final String SP_ENABLE_SHELF_ASSORTMENT="SP_ENABLE_SHELF_ASSORTMENT";
    public static final String SP_ENABLE_STOCK_CONTROL_MODULE="SP_ENABLE_STOCK_CONTROL_MODULE";

    /**
     * The two answer keys and the signature key hold lowercase values unlike their names. Since
     * they are final literals, their text is compiled into each reader.
     */
    public static final String FORM_ANSWERS_SP="form_answers_sp";
    public static final String TASK_ANSWERS_SP="task_answers_sp";
    public static final String FORM_SIGNATURE_BLOB="form_signature_blob";
    /**
     * The value is "POS_ANSWER", shorter than the field name. Equality checks compare against that
     * shorter text.
     */
    public static final String POS_ANSWER_TYPE="POS_ANSWER";

    /**
     * The two pin keys hold their own names as values.
     */
    public final static String PIN_LOCATION_TYPE ="PIN_LOCATION_TYPE";
    public final static String PIN_LOCATION_CODE="PIN_LOCATION_CODE";

    public final static String LOCATION_PIN_INFO="LOCATION_PIN_INFO";
    /**
     * There are seven bottom-option values. Each equals its own name, and they are all distinct,
     * so each one can be told apart by an exact string comparison.
     */
    public final static String BOTTOM_OPTION_NOTIFICATION="BOTTOM_OPTION_NOTIFICATION";
    public final static String BOTTOM_OPTION_LOCATION="BOTTOM_OPTION_LOCATION";
    public final static String BOTTOM_OPTION_SALES="BOTTOM_OPTION_SALES";
    public final static String BOTTOM_OPTION_CALENDAR="BOTTOM_OPTION_CALENDAR";
    public final static String BOTTOM_OPTION_CONTENT="BOTTOM_OPTION_CONTENT";
    public final static String BOTTOM_OPTION_FORMS="BOTTOM_OPTION_FORMS";
    public final static String BOTTOM_OPTION_TASK="BOTTOM_OPTION_TASK";
    /**
     * The value matches the field name exactly, including the spelling "COMPULSARY". A key written
     * with a different spelling elsewhere would not match.
     */
    public final static String CRM_COMPULSARY_DONE ="CRM_COMPULSARY_DONE";
    public final static String UPDATE_COORDINATES_COMPULSARY_DONE="UPDATE_COORDINATES_COMPULSARY_DONE";



}

/*
 * Holds one location record as a mutable bean: address and coordinates, contact and owner details,
 * commercial terms, and a long block of trader, assistant and device fields. Each getter returns
 * its field unchanged, and each setter stores what it is given with no validation, trimming or
 * parsing, so nulls pass straight through. Apart from location_id, scheduleId and count, which are
 * ints, every value is a String, including latitude, longitude, balances and identifiers, so any
 * numeric use must parse them first. The fields have package access, so other classes in this
 * package can also read or write them directly, skipping the accessors.
 */
package com.ixnorex.georep.model;

public class MapDataObject
{
	/**
	 * Package-private like every field here, so code in the same package can bypass
	 * setLocation_id. It is 0 until set, and a caller cannot tell that apart from a real id of 0.
	 */
	int location_id;
	String location_name;
	/**
	 * An int that defaults to 0; setScheduleId stores whatever is passed, including negative
	 * values.
	 */
	int scheduleId;
	/**
	 * latitude and Longitude are Strings, so callers must parse them before any distance or map
	 * work, and an unset coordinate reads as null, not 0.
	 */
	String street_address,group_split,location_group,
	city,latitude, Longitude,pincode,location_type;
	/**
	 * Contact, region and custom fields all start as null, so callers that concatenate or compare
	 * them need their own null checks.
	 */
	String country, location_code, unique_code, user,
	contact_number,contact_email,region,group,contact_person,
	custom_field2,custom_field1,custom_field,state;
	
	/**
	 * Registration numbers and image references are held as plain Strings; nothing in this class
	 * checks their format or loads any image.
	 */
	String vat_number,license_number,vat_image,license_image,
	owner_name,owner_cell,owner_email;
	
	String delivery_instructions;
	/**
	 * price_list alone in this group starts as an empty string, so getPrice_list returns "" rather
	 * than null on a fresh object, while payment_terms, balance_outstanding, comments and the two
	 * location strings start as null. balance_outstanding is text, so any sum has to parse it
	 * first.
	 */
	String price_list = "",payment_terms,balance_outstanding,
	comments,allLocations,fiftyradiuslocations;
	/**
	 * Plain int defaulting to 0; nothing in this class increments it, so it changes only through
	 * setCount.
	 */
	int count;
	
	/**
	 * Starts as an empty string, like price_list, so reading it before setCart_location_type
	 * yields "" rather than null.
	 */
	String cart_location_type = "";

	/**
	 * Trader, assistant and device details, all Strings defaulting to null. Identity and contact
	 * values such as trader_id_number, asylum_permit_number, MSISDN and IMEI are stored exactly as
	 * given, with no masking or format check.
	 */
	String trader_name,trader_id_number,trader_cell_number,
	trader_alternate_number,trader_gender,trader_ethnicity,
	trader_nationality,trader_language_home,trader_language_preferred,
	contact_method_preferred,social_media,assistant_name,
	assistant_contact_number,pwf_trader,pwf_account_number,
	gaming_allowed,assistant_nationality,assistant_language,
	MSISDN,IMEI,asylum_permit_number,trader_email,
	trader_whatsapp_number,type_of_id,type_of_id_number,
	competitor_device,supplier,client_id,onf_trader,
	last_activity,device_type;
	
	String location_image;
	
	/**
	 * Returns the stored text as it is; this class never splits or parses it, so its layout is
	 * whatever the caller of setAllLocations supplied.
	 */
	public String getAllLocations() {
		return allLocations;
	}

	public void setAllLocations(String allLocations) {
		this.allLocations = allLocations;
	}

	public String getFiftyradiuslocations() {
		return fiftyradiuslocations;
	}

	public void setFiftyradiuslocations(String fiftyradiuslocations) {
		this.fiftyradiuslocations = fiftyradiuslocations;
	}

	/**
	 * Returns 0 on an object whose count was never set.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getCart_location_type() {
		return cart_location_type;
	}

	/**
	 * Passing null replaces the empty-string default, after which getCart_location_type returns
	 * null instead of "".
	 */
	public void setCart_location_type(String cart_location_type) {
		this.cart_location_type = cart_location_type;
	}

	public String getLocation_image() {
		return location_image;
	}

	public void setLocation_image(String location_image) {
		this.location_image = location_image;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	/**
	 * Returns 0 on an object whose id was never set.
	 */
	public int getLocation_id() {
		return location_id;
	}

	public void setLocation_id(int location_id) {
		this.location_id = location_id;
	}

	public String getLocation_name() {
		return location_name;
	}

	public void setLocation_name(String location_name) {
		this.location_name = location_name;
	}

	public String getStreet_address() {
		return street_address;
	}

	public void setStreet_address(String street_address) {
		this.street_address = street_address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Returns the raw text or null; for example a stored "12.5" still has to be parsed to a double
	 * by the caller.
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	/**
	 * Assigns without this. because the field is spelled Longitude with a capital L while the
	 * parameter is longitude, so the two names do not clash.
	 */
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCustom_field2() {
		return custom_field2;
	}

	public void setCustom_field2(String custom_field2) {
		this.custom_field2 = custom_field2;
	}

	public String getCustom_field1() {
		return custom_field1;
	}

	public void setCustom_field1(String custom_field1) {
		this.custom_field1 = custom_field1;
	}

	public String getCustom_field() {
		return custom_field;
	}

	public void setCustom_field(String custom_field) {
		this.custom_field = custom_field;
	}

	public String getLocation_code() {
		return location_code;
	}

	public void setLocation_code(String location_code) {
		this.location_code = location_code;
	}

	public String getUnique_code() {
		return unique_code;
	}

	public void setUnique_code(String unique_code) {
		this.unique_code = unique_code;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getContact_number() {
		return contact_number;
	}

	public void setContact_number(String contact_number) {
		this.contact_number = contact_number;
	}

	public String getContact_email() {
		return contact_email;
	}

	public void setContact_email(String contact_email) {
		this.contact_email = contact_email;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getGroup_split() {
		return group_split;
	}

	public void setGroup_split(String group_split) {
		this.group_split = group_split;
	}

	public String getContact_person() {
		return contact_person;
	}

	public void setContact_person(String contact_person) {
		this.contact_person = contact_person;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getLocation_group() {
		return location_group;
	}

	public void setLocation_group(String location_group) {
		this.location_group = location_group;
	}

	public String getLocation_type() {
		return location_type;
	}

	public void setLocation_type(String location_type) {
		this.location_type = location_type;
	}
	
	public String getDelivery_instructions() {
		return delivery_instructions;
	}

	public void setDelivery_instructions(String delivery_instructions) {
		this.delivery_instructions = delivery_instructions;
	}

	public String getPrice_list() {
		return price_list;
	}

	/**
	 * Overwrites the empty-string default; passing null here makes getPrice_list return null from
	 * then on.
	 */
	public void setPrice_list(String price_list) {
		this.price_list = price_list;
	}

	public String getPayment_terms() {
		return payment_terms;
	}

	public void setPayment_terms(String payment_terms) {
		this.payment_terms = payment_terms;
	}

	/**
	 * Returns the balance as text, so "100.50" and "100.5" are different strings even though they
	 * hold the same amount.
	 */
	public String getBalance_outstanding() {
		return balance_outstanding;
	}

	public void setBalance_outstanding(String balance_outstanding) {
		this.balance_outstanding = balance_outstanding;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getOwner_name() {
		return owner_name;
	}

	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}

	public String getOwner_cell() {
		return owner_cell;
	}

	public void setOwner_cell(String owner_cell) {
		this.owner_cell = owner_cell;
	}

	public String getOwner_email() {
		return owner_email;
	}

	public void setOwner_email(String owner_email) {
		this.owner_email = owner_email;
	}

	public String getVat_number() {
		return vat_number;
	}

	public void setVat_number(String vat_number) {
		this.vat_number = vat_number;
	}

	public String getLicense_number() {
		return license_number;
	}

	public void setLicense_number(String license_number) {
		this.license_number = license_number;
	}

	public String getVat_image() {
		return vat_image;
	}

	public void setVat_image(String vat_image) {
		this.vat_image = vat_image;
	}

	public String getLicense_image() {
		return license_image;
	}

	public void setLicense_image(String license_image) {
		this.license_image = license_image;
	}

	/**
	 * Returns 0 if no schedule id was ever stored.
	 */
	public int getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(int scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getOnf_trader() {
		return onf_trader;
	}

	public void setOnf_trader(String onf_trader) {
		this.onf_trader = onf_trader;
	}

	public String getLast_activity() {
		return last_activity;
	}

	public void setLast_activity(String last_activity) {
		this.last_activity = last_activity;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public String getTrader_name() {
		return trader_name;
	}

	public void setTrader_name(String trader_name) {
		this.trader_name = trader_name;
	}

	public String getTrader_id_number() {
		return trader_id_number;
	}

	public void setTrader_id_number(String trader_id_number) {
		this.trader_id_number = trader_id_number;
	}

	public String getTrader_cell_number() {
		return trader_cell_number;
	}

	public void setTrader_cell_number(String trader_cell_number) {
		this.trader_cell_number = trader_cell_number;
	}

	public String getTrader_alternate_number() {
		return trader_alternate_number;
	}

	public void setTrader_alternate_number(String trader_alternate_number) {
		this.trader_alternate_number = trader_alternate_number;
	}

	public String getTrader_gender() {
		return trader_gender;
	}

	public void setTrader_gender(String trader_gender) {
		this.trader_gender = trader_gender;
	}

	public String getTrader_ethnicity() {
		return trader_ethnicity;
	}

	public void setTrader_ethnicity(String trader_ethnicity) {
		this.trader_ethnicity = trader_ethnicity;
	}

	public String getTrader_nationality() {
		return trader_nationality;
	}

	public void setTrader_nationality(String trader_nationality) {
		this.trader_nationality = trader_nationality;
	}

	public String getTrader_language_home() {
		return trader_language_home;
	}

	public void setTrader_language_home(String trader_language_home) {
		this.trader_language_home = trader_language_home;
	}

	public String getTrader_language_preferred() {
		return trader_language_preferred;
	}

	public void setTrader_language_preferred(String trader_language_preferred) {
		this.trader_language_preferred = trader_language_preferred;
	}

	public String getContact_method_preferred() {
		return contact_method_preferred;
	}

	public void setContact_method_preferred(String contact_method_preferred) {
		this.contact_method_preferred = contact_method_preferred;
	}

	public String getSocial_media() {
		return social_media;
	}

	public void setSocial_media(String social_media) {
		this.social_media = social_media;
	}

	public String getAssistant_name() {
		return assistant_name;
	}

	public void setAssistant_name(String assistant_name) {
		this.assistant_name = assistant_name;
	}

	public String getAssistant_contact_number() {
		return assistant_contact_number;
	}

	public void setAssistant_contact_number(String assistant_contact_number) {
		this.assistant_contact_number = assistant_contact_number;
	}

	public String getPwf_trader() {
		return pwf_trader;
	}

	public void setPwf_trader(String pwf_trader) {
		this.pwf_trader = pwf_trader;
	}

	public String getPwf_account_number() {
		return pwf_account_number;
	}

	public void setPwf_account_number(String pwf_account_number) {
		this.pwf_account_number = pwf_account_number;
	}

	public String getGaming_allowed() {
		return gaming_allowed;
	}

	public void setGaming_allowed(String gaming_allowed) {
		this.gaming_allowed = gaming_allowed;
	}

	public String getAssistant_nationality() {
		return assistant_nationality;
	}

	public void setAssistant_nationality(String assistant_nationality) {
		this.assistant_nationality = assistant_nationality;
	}

	public String getAssistant_language() {
		return assistant_language;
	}

	public void setAssistant_language(String assistant_language) {
		this.assistant_language = assistant_language;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	/**
	 * As with setLongitude, the field is upper-case MSISDN and the parameter is mSISDN, so a plain
	 * assignment reaches the field.
	 */
	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}

	public String getIMEI() {
		return IMEI;
	}

	/**
	 * Same pattern: the parameter iMEI differs in case from the field IMEI, so no this. is needed.
	 */
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getAsylum_permit_number() {
		return asylum_permit_number;
	}

	public void setAsylum_permit_number(String asylum_permit_number) {
		this.asylum_permit_number = asylum_permit_number;
	}

	public String getTrader_email() {
		return trader_email;
	}

	public void setTrader_email(String trader_email) {
		this.trader_email = trader_email;
	}

	public String getTrader_whatsapp_number() {
		return trader_whatsapp_number;
	}

	public void setTrader_whatsapp_number(String trader_whatsapp_number) {
		this.trader_whatsapp_number = trader_whatsapp_number;
	}

	public String getType_of_id() {
		return type_of_id;
	}

	public void setType_of_id(String type_of_id) {
		this.type_of_id = type_of_id;
	}

	public String getType_of_id_number() {
		return type_of_id_number;
	}

	public void setType_of_id_number(String type_of_id_number) {
		this.type_of_id_number = type_of_id_number;
	}

	public String getCompetitor_device() {
		return competitor_device;
	}

	public void setCompetitor_device(String competitor_device) {
		this.competitor_device = competitor_device;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public String getClient_id() {
		return client_id;
	}

	/**
	 * client_id is a String here, so a numeric id from elsewhere must be converted by the caller
	 * before it is stored.
	 */
	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}
}

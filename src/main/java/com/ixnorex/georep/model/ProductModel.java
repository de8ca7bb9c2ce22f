/*
 * Stores product records in one SQLite table on the device and converts each row to and from a
 * Product object. A nested SQLiteOpenHelper builds the table on first open and brings older files
 * up to version 5 by appending columns. The outer class wraps inserts, updates, deletes and a set
 * of filtered reads. Most methods open the connection through OpenDataBase on entry and close it
 * before returning, using a connection reference held in a static field shared by all instances.
 * Reads select every column and copy values by position, so the column order in create_table must
 * match the index each read uses.
 */
package com.ixnorex.georep.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Each instance owns its own helper but shares the static connection field with every other
 * instance. Callers construct it with a Context, then call the data methods; most of them open and
 * close the connection on their own.
 */
public class ProductModel {

	/**
	 * Serves as both the table name and, in DataBase, the database file name passed to
	 * SQLiteOpenHelper.
	 */
	public static final String PRODUCT = "productTable";
	public static final String PRODUCT_ID = "product_id";
	public static final String PRODUCT_TYPE = "product_type";
	public static final String PRODUCT_TYPE_ID = "product_type_id";
	public static final String PRODUCT_NAME = "product_name";
	public static final String PRICE = "price";
	public static final String PRODUCT_IMAGE = "product_image";
	public static final String PRODUCT_RATING = "Product_Rating";
	public static final String PRODUCT_DETAILS = "product_details";
	public static final String PRODUCT_SKU_CODE = "product_sku_code";
	/**
	 * Static, so all instances read and replace the same reference. OpenDataBase in one instance
	 * changes the connection that another instance's clearTable or CloseDataBase then acts on.
	 */
	private static SQLiteDatabase db;
	public static final String CURRENCY_TYPE = "currency_type";
	public static final String TAXABLE = "taxable";
	public static final String BRAND_NAME = "brand_name";
	public static final String SOH_VALUE = "soh_value";
	public static final String SOH_WARNING_LIMIT = "soh_warning_limit";
	public static final String PRODUCT_TAG = "product_tag";

	public static int DATABSE_VERSION = 2;
	public static final String WEEK_DATABASE_NAME = "weekDatabase";

	public static final String ASSORT_WIDTH = "assort_width";
	public static final String ASSORT_LISTING = "assort_listing";
	public static final String ASSORT_CORE = "assort_core";
	public static final String MEASURE_TOP = "measure_top";
	public static final String MEASURE_BOTTOM = "measure_bottom";

	String client_url;
	private DataBase databasehelper;

	/**
	 * The column order here fixes the positional indexes used by every read: product_id is index
	 * 0, soh_value is 12, product_tag is 14 and measure_bottom is 19. Inserting a column anywhere
	 * but the end would shift every later index in all reads.
	 */
	private static String create_table = "create table " + PRODUCT + "("
			+ PRODUCT_ID + " " + "integer," + PRODUCT_TYPE + " " + "Text,"
			+ PRODUCT_TYPE_ID + " " + "Text," + PRODUCT_NAME + " " + "Text,"
			+ PRICE + " " + "integer," + PRODUCT_IMAGE + " " + "Text,"
			+ PRODUCT_RATING + " " + "Text," + PRODUCT_SKU_CODE + " "
			+ "Text," + PRODUCT_DETAILS + " " + "Text," + CURRENCY_TYPE + " "
			+ "Text," + TAXABLE + " " + "integer," + BRAND_NAME + " " + "Text,"
			+ SOH_VALUE + " " + "integer," + SOH_WARNING_LIMIT + " "
			+ "integer," + PRODUCT_TAG + " " + "Text," + ASSORT_WIDTH + " "
			+ "Text," + ASSORT_LISTING + " " + "Text," + ASSORT_CORE + " "
			+ "Text," + MEASURE_TOP + " " + "Text," + MEASURE_BOTTOM + " "
			+ "Text );";

	/**
	 * Creating the helper does not touch the disk. The file is opened, and created or upgraded,
	 * only when OpenDataBase calls getWritableDatabase.
	 */
	public ProductModel(Context active) {
		databasehelper = new DataBase(active);
	}

	/**
	 * getWritableDatabase runs DataBase.onCreate when the file is missing, or onUpgrade when its
	 * stored version is below 5. The first call after an install or app update may therefore do
	 * schema work before returning.
	 */
	public void OpenDataBase() {
		db = databasehelper.getWritableDatabase();
	}

	/**
	 * Does not open the connection itself, so OpenDataBase must have run and the connection must
	 * still be open. It removes every row but keeps the table and its columns.
	 */
	public void clearTable() {
		db.execSQL("delete from " + PRODUCT);
	}

	/**
	 * Always writes a new row and never checks product_id, so inserting the same id twice leaves
	 * two rows. Call isProductExist first to keep one row per id.
	 */
	public void insert_product(Product cs) {
		OpenDataBase();

		ContentValues values = new ContentValues(); // ContentValues is to
													// store a set of values
													// that the ContentResolver
													// can process.
		values.put(PRODUCT_ID, cs.getProduct_id());
		values.put(PRODUCT_TYPE, cs.getProduct_type());
		values.put(PRODUCT_TYPE_ID, cs.getProduct_type_id());
		values.put(PRODUCT_NAME, cs.getName());
		// The price goes into an integer-affinity column. SQLite keeps 12.5 as a real but stores
		// 12.0 as the integer 12, and the reads parse either text form back to a double (12.0).
		values.put(PRICE, cs.getPrice());
		values.put(PRODUCT_IMAGE, cs.getProduct_image());
		values.put(PRODUCT_RATING, cs.getProduct_Rating());
		values.put(PRODUCT_SKU_CODE, cs.getProduct_sku_code());
		values.put(PRODUCT_DETAILS, cs.getProduct_details());
		values.put(CURRENCY_TYPE, cs.getCurrency_type());
		values.put(TAXABLE, cs.getTaxable());
		values.put(BRAND_NAME, cs.getBrand());
		values.put(SOH_VALUE, cs.getSohValue());
		values.put(SOH_WARNING_LIMIT, cs.getSohWarningLimit());
		values.put(PRODUCT_TAG, cs.getProduct_tag());
		values.put(ASSORT_WIDTH, cs.getAssort_width());
		values.put(ASSORT_LISTING, cs.getAssort_listing());
		values.put(ASSORT_CORE, cs.getAssort_core());
		values.put(MEASURE_TOP, cs.getMeasure_top());
		values.put(MEASURE_BOTTOM, cs.getMeasure_bottom());

		// SQLiteDatabase.insert signals failure by returning -1 instead of throwing. That result
		// is not checked, so the method returns normally either way.
		db.insert(PRODUCT, null, values);

		CloseDataBase();

	}

	/**
	 * Closes whatever connection the shared static field holds at that moment, which another
	 * instance may have opened.
	 */
	public void CloseDataBase() {
		db.close();

	}

	// getting all the Products from the table
	public ArrayList<Product> getAllProducts() {
		// Reads every row, ordered by name.
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String selectQuery = "SELECT  * FROM " + PRODUCT
					+ " ORDER BY product_name ASC";

			// ORDER BY uses SQLite's default BINARY collation, which compares by character code.
			// Uppercase names therefore come before lowercase ones, e.g. "Zinc" sorts before
			// "apple".
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding it to the list
			if (cursor.moveToFirst()) {
				do {
					Product cs = new Product();

					// Values are read by position, following create_table. A null product_id,
					// price or taxable makes parseInt or parseDouble throw, which jumps straight
					// to the catch below.
					cs.setProduct_id(Integer.parseInt(cursor.getString(0)));
					cs.setProduct_type(cursor.getString(1));
					cs.setProduct_type_id(cursor.getString(2));
					cs.setName(cursor.getString(3));
					cs.setPrice(Double.parseDouble(cursor.getString(4)));
					cs.setProduct_image(cursor.getString(5));
					cs.setProduct_Rating(cursor.getString(6));
					cs.setProduct_sku_code(cursor.getString(7));
					cs.setProduct_details(cursor.getString(8));
					cs.setCurrency_type(cursor.getString(9));
					cs.setTaxable(Integer.parseInt(cursor.getString(10)));
					cs.setBrand(cursor.getString(11));
					cs.setSohValue(cursor.getInt(12));
					cs.setSohWarningLimit(cursor.getInt(13));
					cs.setProduct_tag(cursor.getString(14));
					cs.setAssort_width(cursor.getString(15));
					cs.setAssort_listing(cursor.getString(16));
					cs.setAssort_core(cursor.getString(17));
					cs.setMeasure_top(cursor.getString(18));
					cs.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(cs);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			CloseDataBase();
		} catch (Exception e) {
			// On any exception, the rows collected before the failure are returned, possibly none.
			// The close calls above are skipped in that path, so the cursor and the connection
			// stay open.
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	// getting Products from product type
	public ArrayList<Product> getProductFromProductType(String producttype) {
		// Returns rows whose product_type equals the argument, sorted by name.
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String where = PRODUCT_TYPE + " = ? " + "ORDER BY product_name ASC";

			// The value is bound to the ? placeholder, so quotes or other SQL characters in
			// producttype are matched as plain text.
			String[] whereargs = new String[] { producttype };

			Cursor cursor = db.query(PRODUCT, null, where, whereargs, null,
					null, null, null);

			// looping through all rows and adding it to the list
			if (cursor != null && cursor.moveToFirst()) {

				do {
					Product cs = new Product();

					cs.setProduct_id(Integer.parseInt(cursor.getString(0)));
					cs.setProduct_type(cursor.getString(1));
					cs.setProduct_type_id(cursor.getString(2));
					cs.setName(cursor.getString(3));
					cs.setPrice(Double.parseDouble(cursor.getString(4)));
					cs.setProduct_image(cursor.getString(5));
					cs.setProduct_Rating(cursor.getString(6));
					cs.setProduct_sku_code(cursor.getString(7));
					cs.setProduct_details(cursor.getString(8));
					cs.setCurrency_type(cursor.getString(9));
					cs.setTaxable(Integer.parseInt(cursor.getString(10)));
					cs.setBrand(cursor.getString(11));
					cs.setSohValue(cursor.getInt(12));
					cs.setSohWarningLimit(cursor.getInt(13));
					cs.setProduct_tag(cursor.getString(14));
					cs.setAssort_width(cursor.getString(15));
					cs.setAssort_listing(cursor.getString(16));
					cs.setAssort_core(cursor.getString(17));
					cs.setMeasure_top(cursor.getString(18));
					cs.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(cs);
				} while (cursor.moveToNext());
			}
			cursor.close();
			CloseDataBase();
		} catch (Exception e) {
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	/**
	 * Updates every row whose product_id equals productID. Unlike insert_product, updateProducts
	 * and deleteRow, it does not call CloseDataBase, so the shared connection is still open when
	 * it returns.
	 */
	public void updatePrice(int productID, Double price) {

		OpenDataBase();
		ContentValues values = new ContentValues(); // ContentValues is to
													// store a set of values
													// that the ContentResolver
													// can process.

		values.put(PRICE, price);

		// A null price is stored as SQL NULL. For example, updatePrice(5, null) makes later reads
		// that reach row 5 fail in parseDouble and return early through their catch.
		db.update(PRODUCT, values, PRODUCT_ID + "=" + productID, // where
																	// clause
				null); // no extra args for the query

	}

	/**
	 * Returns whole Product objects rather than just names, using the same query and mapping as
	 * getAllProducts.
	 */
	public ArrayList<Product> getProductsNames() {
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String selectQuery = "SELECT  * FROM " + PRODUCT
					+ " ORDER BY product_name ASC";

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding it to the list
			if (cursor.moveToFirst()) {
				do {
					Product cs = new Product();

					cs.setProduct_id(Integer.parseInt(cursor.getString(0)));
					cs.setProduct_type(cursor.getString(1));
					cs.setProduct_type_id(cursor.getString(2));
					cs.setName(cursor.getString(3));
					cs.setPrice(Double.parseDouble(cursor.getString(4)));
					cs.setProduct_image(cursor.getString(5));
					cs.setProduct_Rating(cursor.getString(6));
					cs.setProduct_sku_code(cursor.getString(7));
					cs.setProduct_details(cursor.getString(8));
					cs.setCurrency_type(cursor.getString(9));
					cs.setTaxable(Integer.parseInt(cursor.getString(10)));
					cs.setBrand(cursor.getString(11));
					cs.setSohValue(cursor.getInt(12));
					cs.setSohWarningLimit(cursor.getInt(13));
					cs.setProduct_tag(cursor.getString(14));
					cs.setAssort_width(cursor.getString(15));
					cs.setAssort_listing(cursor.getString(16));
					cs.setAssort_core(cursor.getString(17));
					cs.setMeasure_top(cursor.getString(18));
					cs.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(cs);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			CloseDataBase();
		} catch (Exception e) {
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	// getting Product from brand type
	public ArrayList<Product> getProductFromBrandType(String brandtype) {
		// Returns rows whose brand_name equals the argument, sorted by name. It embeds the ORDER
		// BY in the selection string, as getProductFromProductType does.
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String where = BRAND_NAME + " = ? " + "ORDER BY product_name ASC";

			String[] whereargs = new String[] { brandtype };

			Cursor cursor = db.query(PRODUCT, null, where, whereargs, null,
					null, null, null);

			// looping through all rows and adding it to the list
			if (cursor != null && cursor.moveToFirst()) {

				do {
					Product cs = new Product();

					cs.setProduct_id(Integer.parseInt(cursor.getString(0)));
					cs.setProduct_type(cursor.getString(1));
					cs.setProduct_type_id(cursor.getString(2));
					cs.setName(cursor.getString(3));
					cs.setPrice(Double.parseDouble(cursor.getString(4)));
					cs.setProduct_image(cursor.getString(5));
					cs.setProduct_Rating(cursor.getString(6));
					cs.setProduct_sku_code(cursor.getString(7));
					cs.setProduct_details(cursor.getString(8));
					cs.setCurrency_type(cursor.getString(9));
					cs.setTaxable(Integer.parseInt(cursor.getString(10)));
					cs.setBrand(cursor.getString(11));
					cs.setSohValue(cursor.getInt(12));
					cs.setSohWarningLimit(cursor.getInt(13));
					cs.setProduct_tag(cursor.getString(14));
					cs.setAssort_width(cursor.getString(15));
					cs.setAssort_listing(cursor.getString(16));
					cs.setAssort_core(cursor.getString(17));
					cs.setMeasure_top(cursor.getString(18));
					cs.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(cs);
				} while (cursor.moveToNext());
			}
			cursor.close();
			CloseDataBase();
		} catch (Exception e) {
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	// getting products from product and brand type
	public ArrayList<Product> getProductFromProductBrandType(String producttype,
			String brandtype) {
		// Both conditions must hold. A row is returned only if its product_type and brand_name
		// both equal the arguments exactly.
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String where = PRODUCT_TYPE + " = ? " + " AND " + BRAND_NAME
					+ " = ?";

			// String.valueOf turns a null argument into the text "null". A null filter then
			// matches only rows holding that literal text rather than failing at bind time.
			String[] whereargs = new String[] { String.valueOf(producttype),
					String.valueOf(brandtype) };

			// This selection has no ORDER BY, so the query itself sets no row order, unlike the
			// single-filter reads.
			Cursor cursor = db.query(PRODUCT, null, where, whereargs, null,
					null, null, null);

			// looping through all rows and adding it to the list
			if (cursor != null && cursor.moveToFirst()) {

				do {
					Product cs = new Product();

					cs.setProduct_id(Integer.parseInt(cursor.getString(0)));
					cs.setProduct_type(cursor.getString(1));
					cs.setProduct_type_id(cursor.getString(2));
					cs.setName(cursor.getString(3));
					cs.setPrice(Double.parseDouble(cursor.getString(4)));
					cs.setProduct_image(cursor.getString(5));
					cs.setProduct_Rating(cursor.getString(6));
					cs.setProduct_sku_code(cursor.getString(7));
					cs.setProduct_details(cursor.getString(8));
					cs.setCurrency_type(cursor.getString(9));
					cs.setTaxable(Integer.parseInt(cursor.getString(10)));
					cs.setBrand(cursor.getString(11));
					cs.setSohValue(cursor.getInt(12));
					cs.setSohWarningLimit(cursor.getInt(13));
					cs.setProduct_tag(cursor.getString(14));
					cs.setAssort_width(cursor.getString(15));
					cs.setAssort_listing(cursor.getString(16));
					cs.setAssort_core(cursor.getString(17));
					cs.setMeasure_top(cursor.getString(18));
					cs.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(cs);
				} while (cursor.moveToNext());
			}
			cursor.close();
			CloseDataBase();
		} catch (Exception e) {
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	// getting Product from product name
	public ArrayList<Product> getProductFromProductname(String productName) {
		// Returns rows whose product_name equals the argument exactly.
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String where = PRODUCT_NAME + " = ? " + "ORDER BY product_name ASC";

			String[] whereargs = new String[] { productName };

			Cursor cursor = db.query(PRODUCT, null, where, whereargs, null,
					null, null, null);

			// looping through all rows and adding it to the list
			if (cursor != null && cursor.moveToFirst()) {

				do {
					Product product = new Product();

					product.setProduct_id(Integer.parseInt(cursor.getString(0)));
					product.setProduct_type(cursor.getString(1));
					product.setProduct_type_id(cursor.getString(2));
					product.setName(cursor.getString(3));
					product.setPrice(Double.parseDouble(cursor.getString(4)));
					product.setProduct_image(cursor.getString(5));
					product.setProduct_Rating(cursor.getString(6));
					product.setProduct_sku_code(cursor.getString(7));
					product.setProduct_details(cursor.getString(8));
					product.setCurrency_type(cursor.getString(9));
					product.setTaxable(Integer.parseInt(cursor.getString(10)));
					product.setBrand(cursor.getString(11));
					product.setSohValue(cursor.getInt(12));
					product.setSohWarningLimit(cursor.getInt(13));
					product.setProduct_tag(cursor.getString(14));
					product.setAssort_width(cursor.getString(15));
					product.setAssort_listing(cursor.getString(16));
					product.setAssort_core(cursor.getString(17));
					product.setMeasure_top(cursor.getString(18));
					product.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(product);
				} while (cursor.moveToNext());
			}
			cursor.close();
			CloseDataBase();
		} catch (Exception e) {
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	// update products
	public void updateProducts(Product cs, int productIDToUpdate) {
		// Overwrites all twenty columns of the matching rows with the values in cs.
		OpenDataBase();

		ContentValues values = new ContentValues(); // ContentValues is to
													// store a set of values
													// that the ContentResolver
													// can process.
		values.put(PRODUCT_ID, cs.getProduct_id());
		// product_id is rewritten along with the other columns. For example, updateProducts(p, 3)
		// where p has id 7 turns every row with id 3 into id 7.
		values.put(PRODUCT_TYPE, cs.getProduct_type());
		values.put(PRODUCT_TYPE_ID, cs.getProduct_type_id());
		values.put(PRODUCT_NAME, cs.getName());
		values.put(PRICE, cs.getPrice());
		values.put(PRODUCT_IMAGE, cs.getProduct_image());
		values.put(PRODUCT_RATING, cs.getProduct_Rating());
		values.put(PRODUCT_SKU_CODE, cs.getProduct_sku_code());
		values.put(PRODUCT_DETAILS, cs.getProduct_details());
		values.put(CURRENCY_TYPE, cs.getCurrency_type());
		values.put(TAXABLE, cs.getTaxable());
		values.put(BRAND_NAME, cs.getBrand());
		values.put(SOH_VALUE, cs.getSohValue());
		values.put(SOH_WARNING_LIMIT, cs.getSohWarningLimit());
		values.put(PRODUCT_TAG, cs.getProduct_tag());
		values.put(ASSORT_WIDTH, cs.getAssort_width());
		values.put(ASSORT_LISTING, cs.getAssort_listing());
		values.put(ASSORT_CORE, cs.getAssort_core());
		values.put(MEASURE_TOP, cs.getMeasure_top());
		values.put(MEASURE_BOTTOM, cs.getMeasure_bottom());

		// The id is concatenated into the SQL as an int. If no row has that id, nothing changes
		// and nothing is inserted.
		String where = PRODUCT_ID + "= " + productIDToUpdate;

		db.update(PRODUCT, values, where, null);

		CloseDataBase();
	}

	// return true if the product id exists
	public boolean isProductExist(int productID) {
		// Returns true when one or more rows carry this id, so duplicates still count as a single
		// yes.
		OpenDataBase();
		String sql = "SELECT * FROM " + PRODUCT + " WHERE " + PRODUCT_ID
				+ " = " + productID + ";";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			CloseDataBase();
			return true;
		}

		cursor.close();
		CloseDataBase();
		return false;
	}

	/**
	 * Every row with that product_id is removed.
	 */
	public void deleteRow(int productID) {
		OpenDataBase();
		// An id with no matching row deletes nothing and raises no error.
		db.delete(PRODUCT, PRODUCT_ID + " = " + productID, null);
		CloseDataBase();
	}

	// getting all the Products with the given product tag
	public ArrayList<Product> getAllProductsByProductTag(String productTag) {
		// Filters on product_tag by binding the tag to the ? placeholder in a raw query.
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String selectQuery = "SELECT  * FROM " + PRODUCT + " WHERE "
					+ PRODUCT_TAG + " = ?"
					+ " ORDER BY product_name ASC";

			// As in getProductFromProductBrandType, a null tag becomes the bound text "null"
			// through String.valueOf.
			Cursor cursor = db.rawQuery(selectQuery,
					new String[] { String.valueOf(productTag) });

			// looping through all rows and adding it to the list
			if (cursor.moveToFirst()) {
				do {
					Product cs = new Product();

					cs.setProduct_id(Integer.parseInt(cursor.getString(0)));
					cs.setProduct_type(cursor.getString(1));
					cs.setProduct_type_id(cursor.getString(2));
					cs.setName(cursor.getString(3));
					cs.setPrice(Double.parseDouble(cursor.getString(4)));
					cs.setProduct_image(cursor.getString(5));
					cs.setProduct_Rating(cursor.getString(6));
					cs.setProduct_sku_code(cursor.getString(7));
					cs.setProduct_details(cursor.getString(8));
					cs.setCurrency_type(cursor.getString(9));
					cs.setTaxable(Integer.parseInt(cursor.getString(10)));
					cs.setBrand(cursor.getString(11));
					cs.setSohValue(cursor.getInt(12));
					cs.setSohWarningLimit(cursor.getInt(13));
					cs.setProduct_tag(cursor.getString(14));
					cs.setAssort_width(cursor.getString(15));
					cs.setAssort_listing(cursor.getString(16));
					cs.setAssort_core(cursor.getString(17));
					cs.setMeasure_top(cursor.getString(18));
					cs.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(cs);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			CloseDataBase();
		} catch (Exception e) {
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	// getting Product from product name and product tag
	public ArrayList<Product> getProductFromProductnameByProductTag(
			String productName, String productTag) {
		// Matches rows where both the exact name and the tag equal the arguments. The ORDER BY is
		// embedded in the selection, and it has no effect here because all matches share one name.
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String where = PRODUCT_NAME + " = ? " + " AND " + PRODUCT_TAG
					+ " = ? " + "ORDER BY product_name ASC";

			String[] whereargs = new String[] { productName, productTag };

			Cursor cursor = db.query(PRODUCT, null, where, whereargs, null,
					null, null, null);

			// looping through all rows and adding it to the list
			if (cursor != null && cursor.moveToFirst()) {

				do {
					Product product = new Product();

					product.setProduct_id(Integer.parseInt(cursor.getString(0)));
					product.setProduct_type(cursor.getString(1));
					product.setProduct_type_id(cursor.getString(2));
					product.setName(cursor.getString(3));
					product.setPrice(Double.parseDouble(cursor.getString(4)));
					product.setProduct_image(cursor.getString(5));
					product.setProduct_Rating(cursor.getString(6));
					product.setProduct_sku_code(cursor.getString(7));
					product.setProduct_details(cursor.getString(8));
					product.setCurrency_type(cursor.getString(9));
					product.setTaxable(Integer.parseInt(cursor.getString(10)));
					product.setBrand(cursor.getString(11));
					product.setSohValue(cursor.getInt(12));
					product.setSohWarningLimit(cursor.getInt(13));
					product.setProduct_tag(cursor.getString(14));
					product.setAssort_width(cursor.getString(15));
					product.setAssort_listing(cursor.getString(16));
					product.setAssort_core(cursor.getString(17));
					product.setMeasure_top(cursor.getString(18));
					product.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(product);
				} while (cursor.moveToNext());
			}
			cursor.close();
			CloseDataBase();
		} catch (Exception e) {
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	// getting Product from brand type and product tag
	public ArrayList<Product> getProductFromBrandTypeAndTag(String brandtype,
			String producttag) {
		// Matches rows where both brand_name and product_tag equal the arguments, sorted by name.
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String where = BRAND_NAME + " = ? " + " AND " + PRODUCT_TAG
					+ " = ? " + "ORDER BY product_name ASC";

			String[] whereargs = new String[] { brandtype, producttag };

			Cursor cursor = db.query(PRODUCT, null, where, whereargs, null,
					null, null, null);

			// looping through all rows and adding it to the list
			if (cursor != null && cursor.moveToFirst()) {

				do {
					Product cs = new Product();

					cs.setProduct_id(Integer.parseInt(cursor.getString(0)));
					cs.setProduct_type(cursor.getString(1));
					cs.setProduct_type_id(cursor.getString(2));
					cs.setName(cursor.getString(3));
					cs.setPrice(Double.parseDouble(cursor.getString(4)));
					cs.setProduct_image(cursor.getString(5));
					cs.setProduct_Rating(cursor.getString(6));
					cs.setProduct_sku_code(cursor.getString(7));
					cs.setProduct_details(cursor.getString(8));
					cs.setCurrency_type(cursor.getString(9));
					cs.setTaxable(Integer.parseInt(cursor.getString(10)));
					cs.setBrand(cursor.getString(11));
					cs.setSohValue(cursor.getInt(12));
					cs.setSohWarningLimit(cursor.getInt(13));
					cs.setProduct_tag(cursor.getString(14));
					cs.setAssort_width(cursor.getString(15));
					cs.setAssort_listing(cursor.getString(16));
					cs.setAssort_core(cursor.getString(17));
					cs.setMeasure_top(cursor.getString(18));
					cs.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(cs);
				} while (cursor.moveToNext());
			}
			cursor.close();
			CloseDataBase();
		} catch (Exception e) {
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	// getting Products from product type and product tag
	public ArrayList<Product> getProductFromProductTypeAndTag(
			String producttype, String producttag) {
		// Matches rows where both product_type and product_tag equal the arguments, sorted by
		// name.
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String where = PRODUCT_TYPE + " = ? " + " AND " + PRODUCT_TAG
					+ " = ? " + "ORDER BY product_name ASC";

			String[] whereargs = new String[] { producttype, producttag };

			Cursor cursor = db.query(PRODUCT, null, where, whereargs, null,
					null, null, null);

			// looping through all rows and adding it to the list
			if (cursor != null && cursor.moveToFirst()) {

				do {
					Product cs = new Product();

					cs.setProduct_id(Integer.parseInt(cursor.getString(0)));
					cs.setProduct_type(cursor.getString(1));
					cs.setProduct_type_id(cursor.getString(2));
					cs.setName(cursor.getString(3));
					cs.setPrice(Double.parseDouble(cursor.getString(4)));
					cs.setProduct_image(cursor.getString(5));
					cs.setProduct_Rating(cursor.getString(6));
					cs.setProduct_sku_code(cursor.getString(7));
					cs.setProduct_details(cursor.getString(8));
					cs.setCurrency_type(cursor.getString(9));
					cs.setTaxable(Integer.parseInt(cursor.getString(10)));
					cs.setBrand(cursor.getString(11));
					cs.setSohValue(cursor.getInt(12));
					cs.setSohWarningLimit(cursor.getInt(13));
					cs.setProduct_tag(cursor.getString(14));
					cs.setAssort_width(cursor.getString(15));
					cs.setAssort_listing(cursor.getString(16));
					cs.setAssort_core(cursor.getString(17));
					cs.setMeasure_top(cursor.getString(18));
					cs.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(cs);
				} while (cursor.moveToNext());
			}
			cursor.close();
			CloseDataBase();
		} catch (Exception e) {
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	// getting products from product type, brand type and product tag
	public ArrayList<Product> getProductFromProductBrandTypeAndTag(
			String producttype, String brandtype, String producttag) {
		// All three filters must match. As in the two-filter brand and type read, there is no
		// ORDER BY, and nulls are bound as the text "null".
		OpenDataBase();

		ArrayList<Product> productList = new ArrayList<Product>();

		try {
			// SQL QUERY
			String where = PRODUCT_TYPE + " = ? " + " AND " + BRAND_NAME
					+ " = ?" + " AND " + PRODUCT_TAG + " = ?";

			String[] whereargs = new String[] { String.valueOf(producttype),
					String.valueOf(brandtype), String.valueOf(producttag) };

			Cursor cursor = db.query(PRODUCT, null, where, whereargs, null,
					null, null, null);

			// looping through all rows and adding it to the list
			if (cursor != null && cursor.moveToFirst()) {

				do {
					Product cs = new Product();

					cs.setProduct_id(Integer.parseInt(cursor.getString(0)));
					cs.setProduct_type(cursor.getString(1));
					cs.setProduct_type_id(cursor.getString(2));
					cs.setName(cursor.getString(3));
					cs.setPrice(Double.parseDouble(cursor.getString(4)));
					cs.setProduct_image(cursor.getString(5));
					cs.setProduct_Rating(cursor.getString(6));
					cs.setProduct_sku_code(cursor.getString(7));
					cs.setProduct_details(cursor.getString(8));
					cs.setCurrency_type(cursor.getString(9));
					cs.setTaxable(Integer.parseInt(cursor.getString(10)));
					cs.setBrand(cursor.getString(11));
					cs.setSohValue(cursor.getInt(12));
					cs.setSohWarningLimit(cursor.getInt(13));
					cs.setProduct_tag(cursor.getString(14));
					cs.setAssort_width(cursor.getString(15));
					cs.setAssort_listing(cursor.getString(16));
					cs.setAssort_core(cursor.getString(17));
					cs.setMeasure_top(cursor.getString(18));
					cs.setMeasure_bottom(cursor.getString(19));

					// Adding Product to list
					productList.add(cs);
				} while (cursor.moveToNext());
			}
			cursor.close();
			CloseDataBase();
		} catch (Exception e) {
			Log.e("locccccccccc", "" + e);

		}
		// return Product list
		return productList;
	}

	/**
	 * Returns null when no row has this id. If a parse throws partway, the empty catch logs
	 * nothing and returns whatever cs holds, which may be a partly filled Product.
	 */
	public Product getProductWithProductId(int productID) {
		OpenDataBase();

		Product cs = null;

		try {
			// SQL QUERY
			String selectQuery = "SELECT * FROM " + PRODUCT + " WHERE "
					+ PRODUCT_ID + " = " + productID;

			// With duplicate ids the loop rebuilds cs for each row.
			Cursor cursor = db.rawQuery(selectQuery, null);

			// keeps the last matching row
			if (cursor != null && cursor.moveToFirst()) {
				do {
					cs = new Product();

					cs.setProduct_id(Integer.parseInt(cursor.getString(0)));
					cs.setProduct_type(cursor.getString(1));
					cs.setProduct_type_id(cursor.getString(2));
					cs.setName(cursor.getString(3));
					cs.setPrice(Double.parseDouble(cursor.getString(4)));
					cs.setProduct_image(cursor.getString(5));
					cs.setProduct_Rating(cursor.getString(6));
					cs.setProduct_sku_code(cursor.getString(7));
					cs.setProduct_details(cursor.getString(8));
					cs.setCurrency_type(cursor.getString(9));
					cs.setTaxable(Integer.parseInt(cursor.getString(10)));
					cs.setBrand(cursor.getString(11));
					cs.setSohValue(cursor.getInt(12));
					cs.setSohWarningLimit(cursor.getInt(13));
					cs.setProduct_tag(cursor.getString(14));
					cs.setAssort_width(cursor.getString(15));
					cs.setAssort_listing(cursor.getString(16));
					cs.setAssort_core(cursor.getString(17));
					cs.setMeasure_top(cursor.getString(18));
					cs.setMeasure_bottom(cursor.getString(19));
				} while (cursor.moveToNext());
			}
			cursor.close();
			CloseDataBase();
		} catch (Exception e) {

		}
		// return the product, or null if none was found
		return cs;
	}

	// Database creation
	static class DataBase extends SQLiteOpenHelper {
		/**
		 * Version 5 is the schema this code targets. Opening a file stored at a lower version goes
		 * through onUpgrade, and the file takes its name from PRODUCT.
		 */
		public DataBase(Context context) {
			super(context, PRODUCT, null, 5);

		}

		/**
		 * Runs only when no database file exists yet and builds all twenty columns at once, so new
		 * installs never go through onUpgrade.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

			db.execSQL(create_table);

			System.out.println(create_table);

		}

		/**
		 * Each branch matches one specific version step. The two version-5 branches test the exact
		 * oldVersion, so moving from 3 adds five columns and moving from 4 adds two. A move from
		 * below 3 over several versions is taken one version at a time.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Splits multi-step moves from versions below 3. Tracing 1 to 5: the call with (1,2)
			// adds the two stock columns. Then (2,5) splits again, so (2,3) adds product_tag and
			// (3,5) adds the last five columns, eight in all.
			if (oldVersion < 3 && newVersion > oldVersion + 1) {
				onUpgrade(db, oldVersion, oldVersion + 1);
				onUpgrade(db, oldVersion + 1, newVersion);
				return;
			}
			// DEFAULT 0 gives rows that already exist a value of 0 in both stock columns instead
			// of NULL.
			if (newVersion == 2 && newVersion > oldVersion) {
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ SOH_VALUE + " " + "integer" + " DEFAULT 0 ");
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ SOH_WARNING_LIMIT + " " + "integer" + " DEFAULT 0 ");
			} else if (newVersion == 3 && newVersion > oldVersion) {
				// Rows that already exist get an empty string as their tag rather than NULL.
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ PRODUCT_TAG + " " + "Text" + " DEFAULT '' ");
			} else if (newVersion == 4 && newVersion > oldVersion) {
				// Reached for a 3 to 4 move and adds the three assortment columns.
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ ASSORT_WIDTH + " " + "Text" + " DEFAULT '' ");
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ ASSORT_LISTING + " " + "Text" + " DEFAULT '' ");
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ ASSORT_CORE + " " + "Text" + " DEFAULT '' ");
			} else if (newVersion == 5 && oldVersion == 3) {
				// Reached for a 3 to 5 move and adds version 4's three assortment columns together
				// with version 5's two measure columns.
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ ASSORT_WIDTH + " " + "Text" + " DEFAULT '' ");
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ ASSORT_LISTING + " " + "Text" + " DEFAULT '' ");
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ ASSORT_CORE + " " + "Text" + " DEFAULT '' ");
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ MEASURE_TOP + " " + "Text" + " DEFAULT '' ");
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ MEASURE_BOTTOM + " " + "Text" + " DEFAULT '' ");
			} else if (newVersion == 5 && oldVersion == 4) {
				// Reached for a 4 to 5 move, where the assortment columns already exist, so only
				// the two measure columns are added.
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ MEASURE_TOP + " " + "Text" + " DEFAULT '' ");
				db.execSQL("ALTER TABLE " + PRODUCT + " ADD COLUMN "
						+ MEASURE_BOTTOM + " " + "Text" + " DEFAULT '' ");
			}
		}
	}
}

package com.ixnorex.georep.geo_rep_applevel;

import android.content.Context;
import android.util.DisplayMetrics;

import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.model.ProductModel;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers shared by the screens: display size, the blocking form POST used from
 * AsyncTasks, and the product lists with the POS products (product_tag "POS") left out.
 */
public class CommonFunctions {

    public static DisplayMetrics getDeviceMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Blocking POST of the pairs as an application/x-www-form-urlencoded UTF-8 body, in list
     * order; a null value is sent as empty. Returns the response body on a 2xx answer, otherwise
     * null. Must not run on the main thread.
     */
    public static String getHttpUrlConnectionPostRequestResponse(String url, List<NameValuePair> params) throws Exception {
        // Pairs are joined in list order, each name and value URL-encoded. Example: (a, "x y") and
        // (b, null) give "a=x+y&b=".
        StringBuilder body = new StringBuilder();
        for (NameValuePair pair : params) {
            if (body.length() > 0) {
                body.append('&');
            }
            String value = pair.getValue() == null ? "" : pair.getValue();
            body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        // After URL-encoding the body is plain ASCII, so its byte count matches its length;
        // fixed-length streaming needs that exact count.
        byte[] bytes = body.toString().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Sends a Content-Length instead of buffering the whole body; writing a different
            // number of bytes than declared makes the connection throw.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();

            // The request completes here. A non-2xx answer returns null without reading its error
            // body.
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                return null;
            }
            // Reached only on 2xx, because getInputStream throws on an error status.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                response.write(buffer, 0, n);
            }
            in.close();
            return response.toString("UTF-8");
        } finally {
            // Runs on the early null return and on any exception as well.
            connection.disconnect();
        }
    }

    // The given products minus the POS ones, in their order, as a new list.
    public static ArrayList<Product> getNonPOSProducts(ArrayList<Product> products) {
        ArrayList<Product> nonPOS = new ArrayList<Product>();
        for (Product product : products) {
            // "POS".equals with the constant first, so a null tag counts as non-POS instead of
            // throwing.
            if (!"POS".equals(product.getProduct_tag())) {
                nonPOS.add(product);
            }
        }
        return nonPOS;
    }

    // Distinct product types of the stored non-POS products.
    public static ArrayList<String> getNonPOSTypes(Context context) {
        ArrayList<String> types = new ArrayList<String>();
        for (Product product : getNonPOSProducts(new ProductModel(context).getAllProducts())) {
            // Types are kept in first-seen order; null types are skipped.
            if (product.getProduct_type() != null && !types.contains(product.getProduct_type())) {
                types.add(product.getProduct_type());
            }
        }
        return types;
    }

    // Distinct brand names of the stored non-POS products.
    public static ArrayList<String> getNonPOSBrands(Context context) {
        ArrayList<String> brands = new ArrayList<String>();
        for (Product product : getNonPOSProducts(new ProductModel(context).getAllProducts())) {
            // Brands are kept in first-seen order; null brands are skipped.
            if (product.getBrand() != null && !brands.contains(product.getBrand())) {
                brands.add(product.getBrand());
            }
        }
        return brands;
    }

    // A copy of the product, so the caller's entry does not share the list's row.
    public static Product getProduct(Product p) {
        // Every field is copied one by one, so a field added to Product must also be copied here
        // or the copy loses it.
        Product copy = new Product();
        copy.setProduct_id(p.getProduct_id());
        copy.setProduct_type(p.getProduct_type());
        copy.setProduct_type_id(p.getProduct_type_id());
        copy.setName(p.getName());
        copy.setPrice(p.getPrice());
        copy.setProduct_image(p.getProduct_image());
        copy.setProduct_Rating(p.getProduct_Rating());
        copy.setProduct_sku_code(p.getProduct_sku_code());
        copy.setProduct_details(p.getProduct_details());
        copy.setCurrency_type(p.getCurrency_type());
        copy.setTaxable(p.getTaxable());
        copy.setBrand(p.getBrand());
        copy.setSohValue(p.getSohValue());
        copy.setSohWarningLimit(p.getSohWarningLimit());
        copy.setProduct_tag(p.getProduct_tag());
        copy.setAssort_width(p.getAssort_width());
        copy.setAssort_listing(p.getAssort_listing());
        copy.setAssort_core(p.getAssort_core());
        copy.setMeasure_top(p.getMeasure_top());
        copy.setMeasure_bottom(p.getMeasure_bottom());
        copy.setQuantity(p.getQuantity());
        return copy;
    }
}

/*
 * Serializable holder for five string values: an app version and four library fields (name,
 * detail, method and version), each with a plain getter and setter. The fields begin with "$", and
 * the accessor names carry that prefix too. Every field is null until its setter is called.
 */
package com.valvavia.analytics.android.sdk.mode;

import java.io.Serializable;

/**
 * lib的bean
 */
public class LibBean implements Serializable {
    private String $app_version;
    private String $lib;
    private String $lib_detail;
    private String $lib_method;
    private String $lib_version;

    public String get$app_version() {
        return $app_version;
    }

    public void set$app_version(String $app_version) {
        this.$app_version = $app_version;
    }

    public String get$lib() {
        return $lib;
    }

    public void set$lib(String $lib) {
        this.$lib = $lib;
    }

    public String get$lib_detail() {
        return $lib_detail;
    }

    public void set$lib_detail(String $lib_detail) {
        this.$lib_detail = $lib_detail;
    }

    public String get$lib_method() {
        return $lib_method;
    }

    public void set$lib_method(String $lib_method) {
        this.$lib_method = $lib_method;
    }

    public String get$lib_version() {
        return $lib_version;
    }

    public void set$lib_version(String $lib_version) {
        this.$lib_version = $lib_version;
    }
}

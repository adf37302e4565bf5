/*
 * Declares an interface of six methods over strings, bundles, maps and lists, plus a nested class
 * a_3 with one public string field.
 */
package com.google.firebase.j.a;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface a_2 {
    Map<String, Object> a(boolean include);

    void b(a_3 property);

    List<a_3> c(String first, String second);

    void d(String first, String second, Bundle bundle);

    int e(String name);

    void p0(String first, String second, Bundle bundle);

    class a_3 {
        public String a;
    }
}

package com.google.firebase.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.TestContainer;
import com.google.firebase.components.q;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {
    private static f version(com.google.firebase.components.d<?> component, TestContainer container) {
        return (f) component.getFactory().a(container);
    }

    @Test
    public void userAgentJoinsLibraryVersions() {
        TestContainer none = new TestContainer();
        Set<f> versions = new HashSet<>(Arrays.asList(version(h.a("x", "1"), none), version(h.a("y", "2"), none)));
        String agent = c_2.b().getFactory().a(new TestContainer().withSet(f.class, versions)).a();
        assertTrue(agent, agent.equals("x/1 y/2") || agent.equals("y/2 x/1"));

        assertEquals("", c_2.b().getFactory().a(none).a());
    }

    @Test
    public void libraryVersionReadFromContext() {
        com.google.firebase.components.d<?> component = h.b("app", Context::getPackageName);
        List<q> dependencies = component.getDependencies();
        assertEquals(1, dependencies.size());
        assertEquals(Context.class, dependencies.get(0).getType());
        assertFalse(dependencies.get(0).isSet());

        f library = version(component, new TestContainer().with(Context.class, RuntimeEnvironment.getApplication()));
        assertEquals("app", library.b());
        assertEquals("com.evbedex.learnspanish", library.c());
    }
}

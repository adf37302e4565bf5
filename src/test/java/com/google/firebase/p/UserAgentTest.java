/*
 * Builds a component runtime from c_2.b() and the given components and returns the string from i's
 * a(). The tests check how entries from h.a and h.b are combined.
 */
package com.google.firebase.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {
    private static String userAgent(Component<?>... components) {
        ComponentRuntime.Builder builder = ComponentRuntime.builder(Runnable::run).addComponent(c_2.b());
        for (Component<?> component : components) {
            builder.addComponent(component);
        }
        return builder.build().get(i.class).a();
    }

    @Test
    public void userAgentJoinsLibraryVersions() {
        String agent = userAgent(h.a("x", "1"), h.a("y", "2"));
        // Entries are "name/version" joined by a single space. Their order is not fixed, so both
        // orders are accepted.
        assertTrue(agent, agent.equals("x/1 y/2") || agent.equals("y/2 x/1"));

        // With no extra components the result is an empty string.
        assertEquals("", userAgent());
    }

    @Test
    public void libraryVersionReadFromContext() {
        Context context = RuntimeEnvironment.getApplication();
        // The Context is registered so that Context::getPackageName has an instance to run on.
        assertEquals("app/com.evbedex.learnspanish",
                userAgent(Component.of(context, Context.class), h.b("app", Context::getPackageName)));
    }
}

/*
 * Runs aapt on the packaged app and checks that each constant in the nested classes of two R
 * classes holds the id of the resource with the matching type and field name.
 */
package com.dalnovia.west.mafia.world.training.simulator;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResourceInThePackage() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_").start();
        // Group 1 is the hex id. Group 2 is the text between the first colon and the next one.
        Matcher m = Pattern.compile("spec resource 0x(\\w+) \\S+?:(\\S+):").matcher(new String(aapt.getInputStream().readAllBytes()));
        Map<Integer, String> names = new HashMap<>();
        while (m.find()) names.put(Integer.parseUnsignedInt(m.group(1), 16), m.group(2).replace('.', '_'));
        // Every field must be a static int, since getInt(null) throws otherwise. An id missing
        // from the dump maps to null and fails the assertion.
        for (Class<?> r : new Class<?>[] {R.class, com.dalnovia.west.mafia.world.training.simulator.resources.R.class})
            for (Class<?> type : r.getClasses())
                for (Field f : type.getFields())
                    assertEquals(type.getSimpleName() + "/" + f.getName(), names.get(f.getInt(null)));
    }
}

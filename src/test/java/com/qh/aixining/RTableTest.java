/*
 * Reads the R.txt symbol list that aapt wrote under target/aapt-r and, by reflection, checks each
 * entry against the matching static field of the nested R class. Plain entries compare one int,
 * while int[] entries compare whole arrays element by element. The test fails if the file is
 * empty, if a class or field is absent, or if any value differs.
 */
package com.qh.aixining;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/** Every resource that aapt built from res/ has the id that the hand-kept R.java gives it. */
public class RTableTest {

    @Test
    public void everyBuiltResourceHasTheIdOfR() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("target/aapt-r/R.txt"), StandardCharsets.UTF_8);
        assertTrue(lines.size() > 0);
        for (String line : lines) {
            // "int drawable ic_launcher 0x7f0200cf" or "int[] styleable X { 0x0101..., 0x7f01... }"
            String[] parts = line.split(" ", 4);
            Class<?> type = Class.forName("com.qh.aixining.R$" + parts[1]);
            Object value = type.getField(parts[2]).get(null);
            if (parts[0].equals("int[]")) {
                String body = parts[3].replaceAll("[{}]", "").trim();
                // Empty braces give a zero-length array; splitting "" would yield one empty
                // element that Integer.decode rejects.
                String[] ids = body.isEmpty() ? new String[0] : body.split("\\s*,\\s*");
                int[] expected = new int[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    // Integer.decode accepts the 0x prefix used throughout the file.
                    expected[i] = Integer.decode(ids[i]);
                }
                assertArrayEquals(line, expected, (int[]) value);
            } else {
                assertEquals(line, (int) Integer.decode(parts[3]), ((Integer) value).intValue());
            }
        }
    }
}

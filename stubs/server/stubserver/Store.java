/*
 * Stand-in web API (see StubServer): the in-memory data. Tables of rows (string keys, string
 * values), seeded from every *.json file in the seed folder: {"table": [{"key": "value"}, ...]}.
 * Writes change the rows, so a later read shows them.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    static Store seeded(String folder) {
        Store store = new Store();
        File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return store;
        }
        Arrays.sort(files);
        for (File file : files) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                Map<String, List<Map<String, String>>> seed = StubServer.GSON.fromJson(text,
                        new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
                for (Map.Entry<String, List<Map<String, String>>> e : seed.entrySet()) {
                    for (Map<String, String> row : e.getValue()) {
                        store.insert(e.getKey(), new LinkedHashMap<>(row));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(file.toString(), e);
            }
        }
        return store;
    }

    /** The rows of a table (created empty when new); a live list, guard it with synchronized(store). */
    public synchronized List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose column equals the value, or null. */
    public synchronized Map<String, String> find(String table, String column, String value) {
        for (Map<String, String> row : table(table)) {
            if (value != null && value.equals(row.get(column))) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose column equals the value. */
    public synchronized List<Map<String, String>> where(String table, String column, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            if (value != null && value.equals(row.get(column))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds a row; gives it an "id" when it has none. Returns the row. */
    public synchronized Map<String, String> insert(String table, Map<String, String> row) {
        if (!row.containsKey("id")) {
            row.put("id", UUID.randomUUID().toString());
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose column equals the value; returns how many went. */
    public synchronized int delete(String table, String column, String value) {
        List<Map<String, String>> rows = where(table, column, value);
        table(table).removeAll(rows);
        return rows.size();
    }
}

package app.payload;

import java.util.List;

public class ListPayload {
    public List<String> items;
}

package app.payload;

public class ContactPayload {
    public String phone;
    public String email;
    public String name;
}

package app.vault;

/** The kind of a vault item that is moved to another folder (DatabaseModel.moveItemToFolder). */
public enum ItemType {
    ACCOUNT,
    PAYMENT_CARD,
    IDENTITY,
    SECURE_NOTE
}

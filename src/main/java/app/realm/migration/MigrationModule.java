package app.realm.migration;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The migration steps keyed by the schema version each one migrates from, for {@link MigrationSet}.
 */
public final class MigrationModule {
  private MigrationModule() {
  }

  public static Map<Integer, Provider<MigrationStep>> steps() {
    Map<Integer, Provider<MigrationStep>> steps = new HashMap<>();
    steps.put(0, InitialUuidMigration::new);
    steps.put(1, Migration1::new);
    steps.put(2, UserCreditCardNotesMigration::new);
    steps.put(3, LocalUpdateMigration::new);
    steps.put(4, AdditionalInfoMigration::new);
    steps.put(5, LogItemMigration::new);
    steps.put(6, Migration6::new);
    steps.put(7, LocalFlagMigration::new);
    steps.put(8, PeripheralCreateMigration::new);
    steps.put(9, PeripheralMigration::new);
    steps.put(10, LastUpdatedMigration::new);
    steps.put(11, PasswordHashMigration::new);
    steps.put(12, ProfileTokenMigration::new);
    steps.put(13, TagLabelMigration::new);
    steps.put(14, PasswordStrengthMigration::new);
    steps.put(15, TagUuidMigration::new);
    steps.put(16, PasswordHistoryMigration::new);
    steps.put(17, UserTwofaMigration2::new);
    steps.put(18, PeripheralTrustMigration::new);
    steps.put(19, AccountStrengthMigration::new);
    steps.put(20, Migration20::new);
    steps.put(21, DeviceMigration::new);
    steps.put(22, SharingMigration::new);
    steps.put(23, UserTwofaMigration::new);
    steps.put(24, AccessListPeerRequestMigration::new);
    steps.put(25, PreferenceMigration::new);
    steps.put(26, RealmStringUuidMigration::new);
    steps.put(27, UserIdentitiesMigration::new);
    steps.put(28, UserIdCardAdditionalInfoMigration::new);
    steps.put(29, UserIdentitiesAdditionalInfoMigration::new);
    steps.put(30, CustomTemplateTypeMigration::new);
    steps.put(31, OperationScopeMigration::new);
    steps.put(32, CustomCategoryMigration::new);
    steps.put(33, ProfileIsLocalMigration::new);
    steps.put(34, ProtectedFlagMigration::new);
    steps.put(35, RequestQueueFieldsMigration::new);
    steps.put(36, RequestQueueTimestampMigration::new);
    steps.put(37, DefaultRealmFileMigration::new);
    steps.put(38, TwofaMigration::new);
    steps.put(39, PendingRequestMigration::new);
    steps.put(40, DidGetCompanyAdminsMigration::new);
    steps.put(41, LogItemScopeMigration::new);
    steps.put(42, FolderItemMigration::new);
    steps.put(43, ItemMetaDataMigration::new);
    steps.put(44, BackupPublicKeyMigration::new);
    steps.put(45, FolderItemMigration2::new);
    steps.put(46, UserTwofaMigration3::new);
    return steps;
  }
}

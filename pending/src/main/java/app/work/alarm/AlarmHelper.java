package app.work.alarm;

import B1.g_2;

import s1.i_2;

import t1.k_2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

/**
 * Helper class to talk to the system {@link AlarmManager}.
 */
public final class AlarmHelper {
    public static final String TAG = i_2.e("Alarms");

    /**
     * Cancels an existing alarm request
     *
     * @param systemId  SystemAlarm Id
     * @param context application context
     * @param workSpecId  associated with the job.
     */
    public static void cancelAlarm(int systemId, Context context, String workSpecId) {

        // getSystemService may return null; nothing is cancelled unless both the service and the
        // intent exist.
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // FLAG_NO_CREATE returns null when no matching alarm exists
        PendingIntent pendingIntent =
                PendingIntent.getService(
                        context,
                        systemId,
                        androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId),
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                );
        // No alarm was set for this id and work item, so there is nothing to cancel.
        if (pendingIntent != null && alarmManager != null) {
            i_2.c().a(
                    TAG,
                    String.format(
                            "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                            workSpecId,
                            systemId
                    ),
                    new Throwable[0]);
            // Matching is by request code (systemId) plus intent equality, so the same pair must
            // be used when the alarm is set.
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Sets an exact wake-up alarm for the given work, reusing its stored system id
     * or allocating a new one.
     *
     * @param context     The application {@link Context}
     * @param workManager The work manager whose database holds the system ids
     * @param workSpecId  The work identifier
     * @param triggerAt   Wall clock time in milliseconds at which the alarm fires
     */
    public static void setAlarm(
            Context context,
            k_2 workManager,
            String workSpecId,
            long triggerAt) {

        WorkDatabase workDatabase = workManager.c;

        B1.i_2 workSpecDao = (B1.i_2) workDatabase.k();

        g_2 workSpec = workSpecDao.a(workSpecId);

        // An existing record keeps its system id, so the earlier alarm is cancelled and replaced
        // rather than duplicated.
        if (workSpec != null) {
            int systemId = workSpec.b;
            AlarmHelper.cancelAlarm(systemId, context, workSpecId);
            AlarmHelper.setExactAlarm(systemId, triggerAt, context, workSpecId);
        } else {
            C1.i_2 idGenerator = new C1.i_2(workDatabase);
            int alarmIdNew;
            // id allocation is serialized across all generator instances
            synchronized (C1.i_2.class) {
                alarmIdNew = idGenerator.a("next_alarm_manager_id");
            }
            // The new id is stored before the alarm is set, so a later call finds it and cancels
            // that alarm.
            workSpecDao.b(new g_2(workSpecId, alarmIdNew));
            AlarmHelper.setExactAlarm(
                    alarmIdNew, // systemId
                    triggerAt, // triggerAt
                    context,
                    workSpecId
            );
        }
    }

    /**
     * RTC_WAKEUP takes wall-clock milliseconds and wakes the device. If the alarm service is
     * unavailable, the alarm is silently not set.
     */
    private static void setExactAlarm(
            int systemId,
            long triggerAt,
            Context context,
            String workSpecId) {

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates its extras
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent =
                PendingIntent.getService(
                        context,
                        systemId,
                        androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId),
                        flags
                );

        if (alarmManager != null) {
            alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    triggerAt,
                    pendingIntent
            );
        }
    }
}

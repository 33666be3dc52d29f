/*
 * Collects the string ids by which tracker jobs, job groups and dependencies refer to one another,
 * each equal to its field name. PersistentJobs lists the init, backfill, attribution, install and
 * update, and payload queue ids in one fixed order. It is built with Arrays.asList, so it cannot
 * grow or shrink, and it stores the values the fields hold when the class is initialized. Group
 * ids, public-API job ids and dependency ids are not in that list. JobGroupSleep, for example,
 * passes Jobs.JobGroupSleep as its id and the two sleep dependency ids as its dependencies.
 */
package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

@AnyThread
public final class Jobs
{
    /**
     * Init and its completion marker come first in PersistentJobs, ahead of every other persistent
     * id.
     */
    @NonNull public static String JobInit = "JobInit";
    @NonNull public static String JobInitCompleted = "JobInitCompleted";

    /**
     * Backfill sits between the init ids and the attribution ids in PersistentJobs.
     */
    @NonNull public static String JobBackFillPayloads = "JobBackFillPayloads";

    // Attribution
    @NonNull public static String JobGoogleReferrer = "JobGoogleReferrer";
    /**
     * These referrer, advertising id, app set id and attribution id jobs follow backfill in
     * PersistentJobs, in this same order.
     */
    @NonNull public static String JobGoogleAdvertisingId = "JobGoogleAdvertisingId";
    @NonNull public static String JobGoogleAppSetId = "JobGoogleAppSetId";
    @NonNull public static String JobAmazonAdvertisingId = "JobAmazonAdvertisingId";
    @NonNull public static String JobHuaweiReferrer = "JobHuaweiReferrer";
    @NonNull public static String JobHuaweiAdvertisingId = "JobHuaweiAdvertisingId";
    @NonNull public static String JobSamsungReferrer = "JobSamsungReferrer";
    @NonNull public static String JobMetaAttributionId = "JobMetaAttributionId";
    @NonNull public static String JobMetaReferrer = "JobMetaReferrer";

    // Install and update tracking.
    @NonNull public static String JobInstall = "JobInstall";
    /**
     * Install, update install and update push come after the attribution ids in PersistentJobs.
     */
    @NonNull public static String JobUpdateInstall = "JobUpdateInstall";
    @NonNull public static String JobUpdatePush = "JobUpdatePush";

    // Payload queue.
    @NonNull public static String JobPayloadQueueClicks = "JobPayloadQueueClicks";
    /**
     * The six payload queue ids close PersistentJobs, in the order declared here.
     */
    @NonNull public static String JobPayloadQueueUpdates = "JobPayloadQueueUpdates";
    @NonNull public static String JobPayloadQueueTokens = "JobPayloadQueueTokens";
    @NonNull public static String JobPayloadQueueIdentityLinks = "JobPayloadQueueIdentityLinks";
    @NonNull public static String JobPayloadQueueSessions = "JobPayloadQueueSessions";
    @NonNull public static String JobPayloadQueueEvents = "JobPayloadQueueEvents";

    // Aggregates.
    @NonNull public static List<String> PersistentJobs = Arrays.asList(
            JobInit,
            JobInitCompleted,

            // Backfill
            JobBackFillPayloads,

            // Attribution
            JobGoogleReferrer,
            JobGoogleAdvertisingId,
            JobGoogleAppSetId,
            JobAmazonAdvertisingId,
            JobHuaweiReferrer,
            JobHuaweiAdvertisingId,
            JobSamsungReferrer,
            JobMetaAttributionId,
            JobMetaReferrer,

            // Install, update, push
            JobInstall,
            JobUpdateInstall,
            JobUpdatePush,

            // Payloads
            JobPayloadQueueClicks,
            JobPayloadQueueUpdates,
            JobPayloadQueueTokens,
            JobPayloadQueueIdentityLinks,
            JobPayloadQueueSessions,
            JobPayloadQueueEvents
    );

    /**
     * Group ids are not listed in PersistentJobs. JobGroupSleep reads JobGroupSleep below as its
     * own id.
     */
    @NonNull public static String JobGroupPublicApiPriority = "JobGroupPublicApiPriority";
    @NonNull public static String JobGroupPublicApiSetters = "JobGroupPublicApiSetters";
    @NonNull public static String JobGroupSleep = "JobGroupSleep";
    @NonNull public static String JobGroupAsyncDatapointsGathered = "JobGroupAsyncDatapointsGathered";
    @NonNull public static String JobGroupPayloadQueueBase = "JobGroupPayloadQueueBase";

    /**
     * This id and every job id below it, up to the dependency section, are outside PersistentJobs.
     */
    @NonNull public static String JobExecuteAdvancedInstruction = "JobExecuteAdvancedInstruction";

    @NonNull public static String JobRegisterDeeplinksAugmentation = "JobRegisterDeeplinksAugmentation";

    @NonNull public static String JobRegisterCustomIdentifier = "JobRegisterCustomIdentifier";
    @NonNull public static String JobRegisterCustomValue = "JobRegisterCustomValue";
    @NonNull public static String JobRegisterIdentityLink = "JobRegisterIdentityLink";

    @NonNull public static String JobSetAppLimitAdTracking = "JobSetAppLimitAdTracking";
    @NonNull public static String JobSetConsentState = "JobSetConsentState";
    @NonNull public static String JobUpdatePrivacyProfile = "JobUpdatePrivacyProfile";

    @NonNull public static String JobRetrieveInstallAttribution = "JobRetrieveInstallAttribution";

    @NonNull public static String JobProcessDeferredDeeplink = "JobProcessDeferredDeeplink";
    @NonNull public static String JobProcessStandardDeeplink = "JobProcessStandardDeeplink";
    @NonNull public static String JobProcessPushOpen = "JobProcessPushOpen";
    @NonNull public static String JobSetPushState = "JobSetPushState";

    @NonNull public static String JobBuildEvent = "JobBuildEvent";
    @NonNull public static String JobRegisterDefaultEventParameter = "JobRegisterDefaultEventParameter";

    // Dependencies
    @NonNull public static String DependencyHostSleep = "DependencyHostSleep";
    /**
     * These two are the dependency ids that JobGroupSleep lists, in this order.
     */
    @NonNull public static String DependencyPrivacyProfileSleep = "DependencyPrivacyProfileSleep";
    @NonNull public static String DependencyAttributionWait = "DependencyAttributionWait";
    @NonNull public static String DependencyPostInstallReady = "DependencyPostInstallReady";
    @NonNull public static String DependencyInstantAppDeeplinkProcessed = "DependencyInstantAppDeeplinkProcessed";
    @NonNull public static String DependencyRateLimit = "DependencyRateLimit";
    @NonNull public static String DependencyInstallTrackingWait = "DependencyInstallTrackingWait";
    @NonNull public static String DependencyClickTrackingWait = "DependencyClickTrackingWait";
    @NonNull public static String DependencyIdentityLinkTrackingWait = "DependencyIdentityLinkTrackingWait";

    // Events
    @NonNull public static String OrderIdEvents = "OrderIdEvents";

}

/*
 * Holds a fixed list of model classes, in the same Array<Class<*>> shape as the
 * serializableClasses the clients supply, and hands it out through one internal getter. The
 * file-level JvmName sets the JVM facade class to SonicClientSerializableClassesKt; without it,
 * the default name for this file would be SonicClientSerializableClassesKtKt. Kotlin requires this
 * annotation to come before the package line.
 */
@file:JvmName("SonicClientSerializableClassesKt")

package com.veltavo.sonicclient

import com.veltavo.sonicclient.model.SArticle
import com.veltavo.sonicclient.model.SAuthConsentConfig
import com.veltavo.sonicclient.model.SAvailabilityWindow
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBodyRichText
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlayback
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SCollectionItem
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.SContentRestrictionLevels
import com.veltavo.sonicclient.model.SDownloadInfo
import com.veltavo.sonicclient.model.SFavorites
import com.veltavo.sonicclient.model.SGenre
import com.veltavo.sonicclient.model.SImage
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SLinkingCode
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPageItem
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPatchUser
import com.veltavo.sonicclient.model.SPaymentMethod
import com.veltavo.sonicclient.model.SPickerItem
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SPolymorph
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRegisterPurchase
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SSwitchProfile
import com.veltavo.sonicclient.model.STag
import com.veltavo.sonicclient.model.STaxonomy
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.STerritoryPicker
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.veltavo.sonicclient.model.subscription.journey.SMarketingBadge
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCallToAction
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollection
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollectionGroup
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollectionItem
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPage
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPageItem
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPageSection
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute
import com.veltavo.sonicclient.model.subscription.journey.SPlanCard
import com.veltavo.sonicclient.model.subscription.journey.SPrice
import com.veltavo.sonicclient.model.subscription.journey.SProductAttributes

/**
 * Built once, when the facade class is initialized, and kept private, so the getter below is the
 * only way to reach it from outside this file. Nested types are listed as classes of their own;
 * for example, STerm.SOption sits beside STerm. The marketing entries come from the subscription
 * journey model package, and arrayOf yields a plain, mutable array.
 */
private val sonicClientSerializableClasses: Array<Class<*>> = arrayOf(
    SToken::class.java,
    SConfig::class.java,
    SAuthConsentConfig::class.java,
    SShow::class.java,
        SImage::class.java,
        SGenre::class.java,
        SChannel::class.java,
        SVideo::class.java,
        SPlayback::class.java,
        SVideoPlaybackV3::class.java,
        SDownloadInfo::class.java,
        SChannelPlayback::class.java,
        SAvailabilityWindow::class.java,
        SCollection::class.java,
        SCollectionItem::class.java,
        SLink::class.java,
        SUser::class.java,
        SProfile::class.java,
        STerm::class.java,
        STerm.SOption::class.java,
        SConsent::class.java,
        STag::class.java,
        SArticle::class.java,
        SBodyRichText::class.java,
        SPage::class.java,
        SPageItem::class.java,
        SRoute::class.java,
        SPolymorph::class.java,
        STaxonomy::class.java,
        SProduct::class.java,
        SPricePlan::class.java,
        SRegisterPurchase::class.java,
        SSubscription::class.java,
        SPaymentMethod::class.java,
        SLanguageTag::class.java,
        SUserPlayerAttributes::class.java,
        SUserPlayerAttributesV2::class.java,
        SUserPlayerAttributesV2Update::class.java,
        SLinkingCode::class.java,
        SChannelPlaybackV3::class.java,
        SPartnerAttributes::class.java,
        SFavorites::class.java,
        SPatchUser::class.java,
        SAvatar::class.java,
        SUserEntitlementsSummary::class.java,
        SSwitchProfile::class.java,
        SBootstrapInfo::class.java,
        SPickerItem::class.java,
        STerritoryPicker::class.java,
        SContentRestrictionLevels::class.java,

        // Marketing types
        SMarketingBadge::class.java,
        SMarketingCallToAction::class.java,
        SMarketingCollection::class.java,
        SMarketingCollectionGroup::class.java,
        SMarketingCollectionItem::class.java,
        SMarketingPage::class.java,
        SMarketingPageItem::class.java,
        SMarketingPageSection::class.java,
        SMarketingRoute::class.java,
        SPlanCard::class.java,
        SPrice::class.java,
        SProductAttributes::class.java
)

/**
 * Returns the shared array itself rather than a copy, so every caller gets the same instance and
 * sees any element written into it. Because the function is internal, it can be called only from
 * within the same module.
 */
internal fun getSonicClientSerializableClasses(): Array<Class<*>> {
        return sonicClientSerializableClasses
}

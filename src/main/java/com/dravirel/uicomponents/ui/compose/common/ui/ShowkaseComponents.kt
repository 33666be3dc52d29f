/*
 * The Showkase browser components of common.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.common.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Phone button preview: the label "See all" sits in a button that stretches across the whole width
 * of the preview area, because a phone button fills its width.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericActionButtonGenericActionButtonPhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericActionButton_GenericActionButtonPhonePreview_0_null",
    group = "Generic Action Button",
    componentName = "Generic Action Button Phone Preview",
    componentKDoc = "",
    component = @Composable { GenericActionButton("See all", isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet button preview: the same "See all" button is only as wide as its text, plus 64dp of
 * padding on each side, instead of filling the row.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericActionButtonGenericActionButtonTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericActionButton_GenericActionButtonTabletPreview_0_null",
    group = "Generic Action Button",
    componentName = "Generic Action Button Tablet Preview",
    componentKDoc = "",
    component = @Composable { GenericActionButton("See all", isTablet = true) },
    isDefaultStyle = false
)

/**
 * Back arrow, then the actions "  Search" and "  Share". With no title nothing takes the spare
 * width, so all three sit together at the start, inside 8dp of side padding.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarBackActionsPhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarBackActionsPhonePreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Back Actions Phone Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(showBack = true, actions = GenericComponentsFixtures.actions, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet form of the back-and-actions toolbar: the same arrow and two action labels packed at the
 * start, with 24dp of side padding instead of 8dp.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarBackActionsTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarBackActionsTabletPreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Back Actions Tablet Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(showBack = true, actions = GenericComponentsFixtures.actions, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Back arrow followed by the 24dp short logo, with phone padding. There is no title, so both items
 * sit at the start with empty space to their right.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarBackLogoPhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarBackLogoPhonePreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Back Logo Phone Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(showBack = true, showLogo = true, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet form of the back-and-logo toolbar. The logo keeps its 24dp size; only the row's side
 * padding grows from 8dp to 24dp.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarBackLogoTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarBackLogoTabletPreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Back Logo Tablet Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(showBack = true, showLogo = true, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Back arrow, the fixture title in bold, then the close mark. The weighted title takes the spare
 * width, which pushes the close mark to the right edge.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarBackTitleClosePhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarBackTitleClosePhonePreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Back Title Close Phone Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(title = GenericComponentsFixtures.TITLE, showBack = true, showClose = true, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet form of back, title and close. The title still stretches between the arrow and the close
 * mark, now inside 24dp of side padding.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarBackTitleCloseTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarBackTitleCloseTabletPreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Back Title Close Tablet Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(title = GenericComponentsFixtures.TITLE, showBack = true, showClose = true, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Back arrow and the bold fixture title. The title's weight fills the rest of the row even though
 * no actions or close mark follow it.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarBackTitlePhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarBackTitlePhonePreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Back Title Phone Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(title = GenericComponentsFixtures.TITLE, showBack = true, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet form of the back-and-title toolbar. The layout is the same as the phone entry apart from
 * the 24dp side padding.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarBackTitleTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarBackTitleTabletPreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Back Title Tablet Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(title = GenericComponentsFixtures.TITLE, showBack = true, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Logo with the two fixture actions and no back arrow. Without a title, the actions follow the
 * logo directly at the start of the row.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarLogoActionsPhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarLogoActionsPhonePreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Logo Actions Phone Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(showLogo = true, actions = GenericComponentsFixtures.actions, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet form of logo and actions. The packed items move inward from the 8dp phone padding to
 * 24dp.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarLogoActionsTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarLogoActionsTabletPreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Logo Actions Tablet Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(showLogo = true, actions = GenericComponentsFixtures.actions, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Logo alone with phone padding. Among the toolbar entries, this is the only one with no tablet
 * counterpart.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarLogoPhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarLogoPhonePreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Logo Phone Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(showLogo = true, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Fixture title and close mark, with no back arrow. The title starts at the row's edge and its
 * weight pushes the close mark to the right.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarTitleClosePhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarTitleClosePhonePreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Title Close Phone Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(title = GenericComponentsFixtures.TITLE, showClose = true, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet form of title and close. It has the same stretch behaviour, with 24dp of side padding.
 */
public val comeurosportuicomponentsuicomposecommonuiGenericToolbarGenericToolbarTitleCloseTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericToolbar_GenericToolbarTitleCloseTabletPreview_0_null",
    group = "Generic Toolbar",
    componentName = "Generic Toolbar Title Close Tablet Preview",
    componentKDoc = "",
    component = @Composable { GenericToolbar(title = GenericComponentsFixtures.TITLE, showClose = true, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Phone loader: a 48dp logo centred above a spinning indicator, with 24dp of padding around the
 * column.
 */
public val comeurosportuicomponentsuicomposecommonuiLogoLoaderLogoLoaderPhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_LogoLoader_LogoLoaderPhonePreview_0_null",
    group = "Logo Loader",
    componentName = "Logo Loader Phone Preview",
    componentKDoc = "",
    component = @Composable { LogoLoader(isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet loader: the logo grows to 64dp and the padding doubles to 48dp. The spinner keeps its
 * default size.
 */
public val comeurosportuicomponentsuicomposecommonuiLogoLoaderLogoLoaderTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_LogoLoader_LogoLoaderTabletPreview_0_null",
    group = "Logo Loader",
    componentName = "Logo Loader Tablet Preview",
    componentKDoc = "",
    component = @Composable { LogoLoader(isTablet = true) },
    isDefaultStyle = false
)

/**
 * Bold fixture title with 8dp of side padding, which lines it up with the content of the phone
 * toolbar.
 */
public val comeurosportuicomponentsuicomposecommonuiSectionTitleSectionTitlePhone: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_SectionTitle_SectionTitlePhone_0_null",
    group = "Section Title",
    componentName = "Section Title Phone",
    componentKDoc = "",
    component = @Composable { SectionTitle(GenericComponentsFixtures.TITLE, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet section title: the same bold fixture title with 24dp of side padding, which matches the
 * tablet toolbar.
 */
public val comeurosportuicomponentsuicomposecommonuiSectionTitleSectionTitleTablet: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_SectionTitle_SectionTitleTablet_0_null",
    group = "Section Title",
    componentName = "Section Title Tablet",
    componentKDoc = "",
    component = @Composable { SectionTitle(GenericComponentsFixtures.TITLE, isTablet = true) },
    isDefaultStyle = false
)

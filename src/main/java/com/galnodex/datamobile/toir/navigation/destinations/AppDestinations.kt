/*
 * Defines the app's navigation tree as nested singleton objects, where most destinations build
 * their path by appending a segment to a parent's route string. Objects extending NavigationRoute
 * pass that path, plus any argument pairs, to NavigationData.buildPath to get their route, and
 * some also declare typed NamedNavArgument lists. A caller navigates by calling a destination's
 * data function, which returns a fresh NavigationData holding the shared route and a map keyed by
 * that destination's own *_ARG constants. In every NavigationRoute object, path must be
 * initialized before route, because route's initializer reads path. Where a destination lists
 * arguments, the same keys must line up across the buildPath pairs, the arguments list and data.
 */
package com.galnodex.datamobile.toir.navigation.destinations

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.extensions.toNavArg
import com.galnodex.datamobile.toir.navigation.AppNavigationRoute
import com.galnodex.datamobile.toir.navigation.NavigationData
import com.galnodex.datamobile.toir.navigation.NavigationRoute

/**
 * Объект для построения глобальных маршрутов навигации для Compose Navigation в приложении toir.
 *
 * Содержит вспомогательные функции для построения путей (routes) с параметрами, использующиеся
 * в [NavHost] для определения маршрутов и [NavController] для перехода.
 */
object AppDestinations {
    /**
     * Root segment the destination paths here are built on; NavigationRoute objects inside this
     * tree name it as AppDestinations.route, because inside their bodies an unqualified route
     * resolves to their own overridden property.
     */
    const val route: String = "app"

    /**
     * Passes its whole route string to AppNavigationRoute and has no argument keys or data
     * function, so navigating here needs no values.
     */
    object SignIn: AppNavigationRoute("$route/sign_in")

    /**
     * The three keys below are used only in the map built by data: buildPath receives the path
     * alone and no arguments list is overridden here.
     */
    object MediaPager: NavigationRoute() {
        const val IMAGE_WITH_FILE_LIST_ARG = "image_file_list"
        const val SELECTED_PAGE_ARG = "selected_page"
        const val IMAGE_SOURCE_ARG = "image_source"

        /**
         * Qualified on purpose: an unqualified route here would be MediaPager's own override,
         * declared below and not yet initialized when this line runs.
         */
        override val path: String = "${AppDestinations.route}/media"

        /**
         * Must stay after path, since property initializers run top to bottom; moved above path,
         * buildPath would receive a path that has not been set yet.
         */
        override val route: String = NavigationData.buildPath(
            path
        )

        /**
         * selectedPage is stored as given and never checked against mediaList's size, so
         * selectedPage = 5 with a three-item list goes into the map unchanged.
         */
        fun data(mediaList: List<ImageData>, selectedPage: Int, imageSource: ExchangeItemSource): NavigationData =
            object : NavigationData {
                // Each call creates a new anonymous NavigationData. All of them share this one
                // route pattern and differ only in args.
                override val route: String = MediaPager.route
                override val args: Map<String, Any?> = mapOf(
                    IMAGE_WITH_FILE_LIST_ARG to mediaList,
                    SELECTED_PAGE_ARG to selectedPage,
                    IMAGE_SOURCE_ARG to imageSource
                )
            }
    }

    /**
     * Parent for the main-section destinations. Its children build their route strings from a
     * route or path value interpolated in their constructor arguments or property initializers.
     */
    object Main: AppNavigationRoute("$route/main") {
        object Others: AppNavigationRoute("${route}/others") {
            object Load: AppNavigationRoute("${route}/load")
            /**
             * Unlike its sibling Load, this constructor argument interpolates path rather than
             * route.
             */
            object License: AppNavigationRoute("$path/license")
        }

        object Processes: AppNavigationRoute("$route/processes")
        object Operations: AppNavigationRoute("$route/operations") {
            object SearchRfid: AppNavigationRoute("$route/search_rfid")
            object Scanner: AppNavigationRoute("${route}/scanner")
        }

        /**
         * Books groups the reference screens. Measures and Defects are argument-free, while
         * Materials and the Units subtree carry their values through data maps.
         */
        object Books: AppNavigationRoute("$route/books") {
            object Measures: AppNavigationRoute("$route/measures")
            object Defects: AppNavigationRoute("$route/defects")
            /**
             * Only data carries IS_SELECT_MODE_ARG. buildPath gets the path alone and no arguments
             * list is overridden, so the flag is not part of this route pattern.
             */
            object Materials: NavigationRoute() {
                const val IS_SELECT_MODE_ARG = "is_select_mode"

                /**
                 * Books.route is named explicitly for the same reason as in MediaPager: inside
                 * this body an unqualified route means Materials' own, still unset, property.
                 */
                override val path: String = "${Books.route}/materials"

                override val route: String = NavigationData.buildPath(
                    path
                )

                fun data(isSelectMode: Boolean): NavigationData = object : NavigationData {
                    override val route: String = Materials.route
                    override val args: Map<String, Any?> = mapOf(IS_SELECT_MODE_ARG to isSelectMode)
                }
            }

            object Units: AppNavigationRoute("$route/units") {
                /**
                 * Head of the unit-card subtree: UnitRfids, Nodes and UnitBarcodes all build their
                 * paths from UnitCard.route, so changing this path moves every screen below it.
                 */
                object UnitCard: NavigationRoute() {
                    const val UNIT_ID_ARG = "unit_id"

                    override val path: String = "${Units.route}/unit_card"

                    override val route: String = NavigationData.buildPath(
                        path
                    )

                    /**
                     * unitId is non-null. For example, data("42") yields UnitCard.route with the
                     * single entry unit_id to "42".
                     */
                    fun data(unitId: String): NavigationData = object : NavigationData {
                        override val route: String = UnitCard.route
                        override val args: Map<String, Any?> = mapOf(UNIT_ID_ARG to unitId)
                    }

                    object UnitRfids: NavigationRoute() {
                        /**
                         * A separate constant with the same text as UnitCard.UNIT_ID_ARG, so both
                         * screens use the key "unit_id"; renaming one without the other would make
                         * them disagree.
                         */
                        const val UNIT_ID_ARG = "unit_id"

                        /**
                         * Uses UnitCard.route, the string buildPath returned, not UnitCard.path.
                         * Whatever buildPath makes of the plain path is therefore inherited here
                         * too.
                         */
                        override val path: String = "${UnitCard.route}/unit_rfids"

                        override val route: String = NavigationData.buildPath(
                            path
                        )

                        fun data(unitId: String): NavigationData = object : NavigationData {
                            override val route: String = UnitRfids.route
                            override val args: Map<String, Any?> = mapOf(UNIT_ID_ARG to unitId)
                        }
                    }

                    /**
                     * Starts the chains NodeCard, Barcodes, BarcodeDetails and NodeCard, Rfids, in
                     * which each path appends one segment to its parent's route.
                     */
                    object Nodes: NavigationRoute() {
                        const val UNIT_ID_ARG = "unit_id"

                        override val path: String = "${UnitCard.route}/nodes"

                        override val route: String = NavigationData.buildPath(
                            path
                        )

                        fun data(unitId: String): NavigationData = object : NavigationData {
                            override val route: String = Nodes.route
                            override val args: Map<String, Any?> = mapOf(UNIT_ID_ARG to unitId)
                        }

                        /**
                         * The key switches here from unit_id to node_id, and every destination
                         * nested below NodeCard is addressed by node id alone.
                         */
                        object NodeCard: NavigationRoute() {
                            const val NODE_ID_ARG = "node_id"

                            override val path: String = "${Nodes.route}/node_card"

                            override val route: String = NavigationData.buildPath(
                                path
                            )

                            /**
                             * nodeId is non-null, unlike the optional ids used in the Toir
                             * destinations, so the caller must already hold a node id.
                             */
                            fun data(nodeId: String): NavigationData = object : NavigationData {
                                override val route: String = NodeCard.route
                                override val args: Map<String, Any?> = mapOf(NODE_ID_ARG to nodeId)
                            }

                            object Barcodes: NavigationRoute() {
                                const val NODE_ID_ARG = "node_id"

                                override val path: String = "${NodeCard.route}/barcodes"

                                override val route: String = NavigationData.buildPath(
                                    path
                                )

                                fun data(nodeId: String): NavigationData = object : NavigationData {
                                    override val route: String = Barcodes.route
                                    override val args: Map<String, Any?> = mapOf(NODE_ID_ARG to nodeId)
                                }

                                /**
                                 * Carries three values together. operationTypeValue is a plain Int
                                 * stored as given, with no enum conversion or range check at this
                                 * point.
                                 */
                                object BarcodeDetails: NavigationRoute() {
                                    const val NODE_ID_ARG = "node_id"
                                    const val BARCODE_VALUE_ARG = "barcode_value"
                                    const val OPERATION_TYPE_ARG = "operation_type"

                                    override val path: String = "${Barcodes.route}/barcode_details"

                                    override val route: String = NavigationData.buildPath(
                                        path
                                    )

                                    /**
                                     * For example, data("n7", "4600001", 2) yields node_id to
                                     * "n7", barcode_value to "4600001" and operation_type to 2,
                                     * all sent with BarcodeDetails.route.
                                     */
                                    fun data(nodeId: String, barcode: String, operationTypeValue: Int): NavigationData =
                                        object : NavigationData {
                                            override val route: String = BarcodeDetails.route
                                            override val args: Map<String, Any?> = mapOf(
                                                NODE_ID_ARG to nodeId,
                                                BARCODE_VALUE_ARG to barcode,
                                                OPERATION_TYPE_ARG to operationTypeValue
                                            )
                                        }
                                }
                            }

                            /**
                             * Sibling of Barcodes under NodeCard. Both take only the node id, and
                             * their paths differ only in the last segment.
                             */
                            object Rfids: NavigationRoute() {
                                const val NODE_ID_ARG = "node_id"

                                override val path: String = "${NodeCard.route}/rfids"

                                override val route: String = NavigationData.buildPath(
                                    path
                                )

                                fun data(nodeId: String): NavigationData = object : NavigationData {
                                    override val route: String = Rfids.route
                                    override val args: Map<String, Any?> = mapOf(NODE_ID_ARG to nodeId)
                                }
                            }
                        }
                    }

                    /**
                     * Mirrors the node barcode chain at unit level, using the same barcode_value
                     * and operation_type key texts but keyed by unit_id instead of node_id.
                     */
                    object UnitBarcodes: NavigationRoute() {
                        const val UNIT_ID_ARG = "unit_id"

                        override val path: String = "${UnitCard.route}/unit_barcodes"

                        override val route: String = NavigationData.buildPath(
                            path
                        )

                        fun data(unitId: String): NavigationData = object : NavigationData {
                            override val route: String = UnitBarcodes.route
                            override val args: Map<String, Any?> = mapOf(UNIT_ID_ARG to unitId)
                        }

                        object UnitBarcodeDetails: NavigationRoute() {
                            const val UNIT_ID_ARG = "unit_id"
                            const val BARCODE_VALUE_ARG = "barcode_value"
                            const val OPERATION_TYPE_ARG = "operation_type"

                            /**
                             * Built from UnitBarcodes.route, so this path sits two segments below
                             * UnitCard's route.
                             */
                            override val path: String = "${UnitBarcodes.route}/unit_barcode_details"

                            override val route: String = NavigationData.buildPath(
                                path
                            )

                            /**
                             * For example, data("u3", "4600001", 1) yields unit_id to "u3",
                             * barcode_value to "4600001" and operation_type to 1.
                             */
                            fun data(unitId: String, barcode: String, operationTypeValue: Int): NavigationData =
                                object : NavigationData {
                                    override val route: String = UnitBarcodeDetails.route
                                    override val args: Map<String, Any?> = mapOf(
                                        UNIT_ID_ARG to unitId,
                                        BARCODE_VALUE_ARG to barcode,
                                        OPERATION_TYPE_ARG to operationTypeValue
                                    )
                                }
                        }
                    }
                }
            }
        }

        /**
         * ChooseUnit and ChooseNode hang directly off Main.route rather than off Books. Each keeps
         * its own is_select_mode constant with the same text as the one in Materials.
         */
        object ChooseUnit: NavigationRoute() {
            const val IS_SELECT_MODE_ARG = "is_select_mode"

            /**
             * Main.route is qualified because an unqualified route here would be ChooseUnit's own
             * property, still unset while path is initialized.
             */
            override val path: String = "${Main.route}/choose_unit"

            override val route: String = NavigationData.buildPath(
                path
            )

            fun data(isSelectMode: Boolean): NavigationData = object : NavigationData {
                override val route: String = ChooseUnit.route
                override val args: Map<String, Any?> = mapOf(IS_SELECT_MODE_ARG to isSelectMode)
            }
        }

        object ChooseNode: NavigationRoute() {
            const val IS_SELECT_MODE_ARG = "is_select_mode"

            override val path: String = "${Main.route}/choose_node"

            override val route: String = NavigationData.buildPath(
                path
            )

            fun data(isSelectMode: Boolean): NavigationData = object : NavigationData {
                override val route: String = ChooseNode.route
                override val args: Map<String, Any?> = mapOf(IS_SELECT_MODE_ARG to isSelectMode)
            }
        }

        /**
         * Takes two optional ids and, like the Books destinations, passes no argument pairs to
         * buildPath.
         */
        object ChooseDefectLog: NavigationRoute() {
            const val UNIT_ID_ARG = "unit_id"
            const val NODE_ID_ARG = "node_id"

            override val path: String = "${Main.route}/choose_defect_log"

            override val route: String = NavigationData.buildPath(
                path
            )

            /**
             * Null ids still go into the map, because mapOf keeps null values. data(null, "n1")
             * yields unit_id to null and node_id to "n1", so the unit_id key is present with a
             * null value.
             */
            fun data(unitId: String?, nodeId: String?): NavigationData = object : NavigationData {
                override val route: String = ChooseDefectLog.route
                override val args: Map<String, Any?> = mapOf(
                    UNIT_ID_ARG to unitId,
                    NODE_ID_ARG to nodeId
                )
            }
        }

        /**
         * Parent of the TOIR screens. Unlike the Books subtree, most children here pass their keys
         * to buildPath and also declare typed arguments.
         */
        object Toir: AppNavigationRoute("$route/toir") {
            object SelectElementUnitGroup: NavigationRoute() {
                const val TOIR_DESTINATION_ARG = "toir_destination"
                const val CHECKLIST_LOG_ID_ARG = "checklist_log_id"

                override val path: String = "${Toir.route}/select_element_unit_group"

                /**
                 * The buildPath pairs, the arguments list and the map built in data use the same
                 * two constants, so a key added in one place has to be added to the other two.
                 */
                override val route: String = NavigationData.buildPath(
                    path,
                    TOIR_DESTINATION_ARG to TOIR_DESTINATION_ARG.toNavArg(),
                    CHECKLIST_LOG_ID_ARG to CHECKLIST_LOG_ID_ARG.toNavArg()
                )

                /**
                 * Declares the types for the two route keys: the destination code as a required
                 * string and the checklist log id as a string that may be null.
                 */
                override val arguments: List<NamedNavArgument> = listOf(
                    navArgument(TOIR_DESTINATION_ARG) {
                        // The value is the code of a ToirRouteDestination, as the screens read it. The
                        // argument is neither nullable nor given a default, so every navigation to
                        // this route has to supply it.
                        type = NavType.StringType
                    },
                    navArgument(CHECKLIST_LOG_ID_ARG) {
                        // Marked nullable so that data can pass a null checklistLogId for this
                        // key.
                        type = NavType.StringType
                        nullable = true
                    }
                )

                /**
                 * The enum itself is never placed in the map, only its code. data(dest, null)
                 * yields toir_destination to dest.code and checklist_log_id to null.
                 */
                fun data(toirDestination: ToirRouteDestination, checklistLogId: String?): NavigationData =
                    object : NavigationData {
                        override val route: String = SelectElementUnitGroup.route
                        override val args: Map<String, Any?> = mapOf(
                            TOIR_DESTINATION_ARG to toirDestination.code,
                            CHECKLIST_LOG_ID_ARG to checklistLogId
                        )
                    }
            }
            /**
             * The keys it shares with SelectElementUnitGroup keep the same types here: the destination code
             * destination and a nullable checklist log id.
             */
            object SelectElementUnit: NavigationRoute() {
                const val TOIR_DESTINATION_ARG = "toir_destination"
                const val CHECKLIST_LOG_ID_ARG = "checklist_log_id"
                const val GROUP_ID_ARG = "group_id"
                const val IS_FILTER_VISIBLE_ARG = "is_filter_visible"

                override val path: String = "${Toir.route}/select_element_unit"

                /**
                 * Four pairs, listed in the same order as the constants above and the entries in
                 * data.
                 */
                override val route: String = NavigationData.buildPath(
                    path,
                    TOIR_DESTINATION_ARG to TOIR_DESTINATION_ARG.toNavArg(),
                    CHECKLIST_LOG_ID_ARG to CHECKLIST_LOG_ID_ARG.toNavArg(),
                    GROUP_ID_ARG to GROUP_ID_ARG.toNavArg(),
                    IS_FILTER_VISIBLE_ARG to IS_FILTER_VISIBLE_ARG.toNavArg()
                )

                override val arguments: List<NamedNavArgument> = listOf(
                    navArgument(TOIR_DESTINATION_ARG) {
                        type = NavType.StringType
                    },
                    navArgument(CHECKLIST_LOG_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(GROUP_ID_ARG) {
                        // Nullable like checklist_log_id, so data accepts groupId = null and
                        // passes it through as a null entry.
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(IS_FILTER_VISIBLE_ARG) {
                        // BoolType with no nullable flag and no default, so every navigation here
                        // has to give true or false; data's non-null Boolean parameter matches
                        // that.
                        type = NavType.BoolType
                    }
                )

                fun data(
                    toirDestination: ToirRouteDestination,
                    checklistLogId: String?,
                    groupId: String?,
                    isFilterVisible: Boolean
                ): NavigationData =
                    object : NavigationData {
                        override val route: String = SelectElementUnit.route
                        override val args: Map<String, Any?> = mapOf(
                            TOIR_DESTINATION_ARG to toirDestination.code,
                            CHECKLIST_LOG_ID_ARG to checklistLogId,
                            GROUP_ID_ARG to groupId,
                            IS_FILTER_VISIBLE_ARG to isFilterVisible
                        )
                    }
            }

            /**
             * Extends SelectElementUnit's keys with unit_id and the skip-button flag. The six keys
             * appear in the same order in the buildPath pairs, in arguments and in data.
             */
            object SelectElementNode: NavigationRoute() {
                const val TOIR_DESTINATION_ARG = "toir_destination"
                const val CHECKLIST_LOG_ID_ARG = "checklist_log_id"
                const val GROUP_ID_ARG = "group_id"
                const val UNIT_ID_ARG = "unit_id"
                const val IS_FILTER_VISIBLE_ARG = "is_filter_visible"
                const val IS_SKIP_BUTTON_VISIBLE_ARG = "is_skip_button_visible"

                override val path: String = "${Toir.route}/select_element_node"

                override val route: String = NavigationData.buildPath(
                    path,
                    TOIR_DESTINATION_ARG to TOIR_DESTINATION_ARG.toNavArg(),
                    CHECKLIST_LOG_ID_ARG to CHECKLIST_LOG_ID_ARG.toNavArg(),
                    GROUP_ID_ARG to GROUP_ID_ARG.toNavArg(),
                    UNIT_ID_ARG to UNIT_ID_ARG.toNavArg(),
                    IS_FILTER_VISIBLE_ARG to IS_FILTER_VISIBLE_ARG.toNavArg(),
                    IS_SKIP_BUTTON_VISIBLE_ARG to IS_SKIP_BUTTON_VISIBLE_ARG.toNavArg()
                )

                override val arguments: List<NamedNavArgument> = listOf(
                    navArgument(TOIR_DESTINATION_ARG) {
                        type = NavType.StringType
                    },
                    navArgument(CHECKLIST_LOG_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(GROUP_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(UNIT_ID_ARG) {
                        // unit_id is the third nullable id here, alongside checklist_log_id and
                        // group_id. Only the two flags and the destination code have to be
                        // non-null.
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(IS_FILTER_VISIBLE_ARG) {
                        type = NavType.BoolType
                    },
                    navArgument(IS_SKIP_BUTTON_VISIBLE_ARG) {
                        // Second required Boolean with no fallback. data therefore always needs
                        // both flags, for example isFilterVisible = false and isSkipButtonVisible
                        // = true.
                        type = NavType.BoolType
                    }
                )

                /**
                 * For example, data(dest, "log1", null, "u2", true, false) builds six entries,
                 * with group_id null and the destination stored as dest.code.
                 */
                fun data(
                    toirDestination: ToirRouteDestination,
                    checklistLogId: String?,
                    groupId: String?,
                    unitId: String?,
                    isFilterVisible: Boolean,
                    isSkipButtonVisible: Boolean
                ): NavigationData =
                    object : NavigationData {
                        override val route: String = SelectElementNode.route
                        override val args: Map<String, Any?> = mapOf(
                            TOIR_DESTINATION_ARG to toirDestination.code,
                            CHECKLIST_LOG_ID_ARG to checklistLogId,
                            GROUP_ID_ARG to groupId,
                            UNIT_ID_ARG to unitId,
                            IS_FILTER_VISIBLE_ARG to isFilterVisible,
                            IS_SKIP_BUTTON_VISIBLE_ARG to isSkipButtonVisible,
                        )
                    }
            }

            /**
             * Argument-free list screen whose route is the Toir route string plus one segment,
             * passed straight to AppNavigationRoute.
             */
            object ChecklistDocuments: AppNavigationRoute("${route}/checklist_documents")

            /**
             * Unlike most Toir siblings, this one gives buildPath no argument pairs and declares
             * no arguments, so its four keys travel only in data's map.
             */
            object ChecklistDoc: NavigationRoute() {
                const val DOC_ID_ARG = "doc_id"
                const val IS_FROM_REPAIR_ARG = "is_from_repair"
                const val REPAIR_UNIT_ID_ARG = "repair_unit_id"
                const val REPAIR_NODE_ID_ARG = "repair_node_id"

                override val path: String = "${Toir.route}/checklist_doc"

                override val route: String = NavigationData.buildPath(
                    path
                )

                /**
                 * repairUnitId and repairNodeId default to null, so data("d1", false) still yields
                 * four entries: doc_id "d1", is_from_repair false and both repair ids null.
                 */
                fun data(docId: String, isFromRepair: Boolean, repairUnitId: String? = null, repairNodeId: String? = null): NavigationData {
                    return object : NavigationData {
                        override val route: String = ChecklistDoc.route
                        override val args: Map<String, Any?> = mapOf(
                            DOC_ID_ARG to docId,
                            IS_FROM_REPAIR_ARG to isFromRepair,
                            REPAIR_UNIT_ID_ARG to repairUnitId,
                            REPAIR_NODE_ID_ARG to repairNodeId,
                        )
                    }
                }
            }

            /**
             * OperatesList, DefectsList and RepairsList share one shape: a single nullable
             * checklist_log_id given both as a buildPath pair and as a typed argument.
             */
            object OperatesList: NavigationRoute() {
                const val CHECKLIST_LOG_ID_ARG = "checklist_log_id"

                override val path: String = "${Toir.route}/operates_list"

                override val route: String = NavigationData.buildPath(
                    path,
                    CHECKLIST_LOG_ID_ARG to CHECKLIST_LOG_ID_ARG.toNavArg()
                )

                override val arguments: List<NamedNavArgument> = listOf(
                    navArgument(CHECKLIST_LOG_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    }
                )

                fun data(checklistLogId: String?): NavigationData =
                    object : NavigationData {
                        override val route: String = OperatesList.route
                        // A null checklistLogId is allowed here because the argument declared
                        // above is nullable; the map then holds checklist_log_id to null.
                        override val args: Map<String, Any?> = mapOf(CHECKLIST_LOG_ID_ARG to checklistLogId)
                    }
            }

            /**
             * Same shape as OperatesList; only the path segment and the object named in route
             * differ.
             */
            object DefectsList: NavigationRoute() {
                const val CHECKLIST_LOG_ID_ARG = "checklist_log_id"

                override val path: String = "${Toir.route}/defects_list"

                override val route: String = NavigationData.buildPath(
                    path,
                    CHECKLIST_LOG_ID_ARG to CHECKLIST_LOG_ID_ARG.toNavArg()
                )

                override val arguments: List<NamedNavArgument> = listOf(
                    navArgument(CHECKLIST_LOG_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    }
                )

                fun data(checklistLogId: String?): NavigationData =
                    object : NavigationData {
                        override val route: String = DefectsList.route
                        override val args: Map<String, Any?> = mapOf(CHECKLIST_LOG_ID_ARG to checklistLogId)
                    }
            }

            /**
             * Same shape again. Keeping the three list destinations in step matters, since callers
             * pass them the same checklist log id.
             */
            object RepairsList: NavigationRoute() {
                const val CHECKLIST_LOG_ID_ARG = "checklist_log_id"

                override val path: String = "${Toir.route}/repairs_list"

                override val route: String = NavigationData.buildPath(
                    path,
                    CHECKLIST_LOG_ID_ARG to CHECKLIST_LOG_ID_ARG.toNavArg()
                )

                override val arguments: List<NamedNavArgument> = listOf(
                    navArgument(CHECKLIST_LOG_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    }
                )

                fun data(checklistLogId: String?): NavigationData =
                    object : NavigationData {
                        override val route: String = RepairsList.route
                        override val args: Map<String, Any?> = mapOf(CHECKLIST_LOG_ID_ARG to checklistLogId)
                    }
            }

            /**
             * Four nullable string ids, each given as a buildPath pair and as a nullable string
             * argument.
             */
            object RegisterDefect: NavigationRoute() {
                const val CHECKLIST_LOG_ID_ARG = "checklist_log_id"
                const val UNIT_ID_ARG = "unit_id"
                const val NODE_ID_ARG = "node_id"
                const val OPERATION_ID_ARG = "operation_id"

                override val path: String = "${Toir.route}/register_defect"

                override val route: String = NavigationData.buildPath(
                    path,
                    CHECKLIST_LOG_ID_ARG to CHECKLIST_LOG_ID_ARG.toNavArg(),
                    UNIT_ID_ARG to UNIT_ID_ARG.toNavArg(),
                    NODE_ID_ARG to NODE_ID_ARG.toNavArg(),
                    OPERATION_ID_ARG to OPERATION_ID_ARG.toNavArg()
                )

                override val arguments: List<NamedNavArgument> = listOf(
                    navArgument(CHECKLIST_LOG_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(UNIT_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(NODE_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(OPERATION_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                )

                /**
                 * Only operationId has a default, so callers must still pass unitId and nodeId
                 * explicitly, even as null. data("log1", "u1", null) yields node_id and
                 * operation_id as null.
                 */
                fun data(checklistLogId: String?, unitId: String?, nodeId: String?, operationId: String? = null): NavigationData =
                    object : NavigationData {
                        override val route: String = RegisterDefect.route
                        override val args: Map<String, Any?> = mapOf(
                            CHECKLIST_LOG_ID_ARG to checklistLogId,
                            UNIT_ID_ARG to unitId,
                            NODE_ID_ARG to nodeId,
                            OPERATION_ID_ARG to operationId
                        )
                    }
            }

            /**
             * Same four keys and types as RegisterDefect, but with different defaults in data.
             */
            object EnterOperateTime: NavigationRoute() {
                const val CHECKLIST_LOG_ID_ARG = "checklist_log_id"
                const val UNIT_ID_ARG = "unit_id"
                const val NODE_ID_ARG = "node_id"
                const val OPERATION_ID_ARG = "operation_id"

                override val path: String = "${Toir.route}/enter_operate_time"

                override val route: String = NavigationData.buildPath(
                    path,
                    CHECKLIST_LOG_ID_ARG to CHECKLIST_LOG_ID_ARG.toNavArg(),
                    UNIT_ID_ARG to UNIT_ID_ARG.toNavArg(),
                    NODE_ID_ARG to NODE_ID_ARG.toNavArg(),
                    OPERATION_ID_ARG to OPERATION_ID_ARG.toNavArg()
                )

                override val arguments: List<NamedNavArgument> = listOf(
                    navArgument(CHECKLIST_LOG_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(UNIT_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(NODE_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(OPERATION_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                )

                /**
                 * Only checklistLogId has no default here, so data("log1") alone yields
                 * checklist_log_id "log1" and three null entries.
                 */
                fun data(checklistLogId: String?, unitId: String? = null, nodeId: String? = null, operationId: String? = null): NavigationData =
                    object : NavigationData {
                        override val route: String = EnterOperateTime.route
                        override val args: Map<String, Any?> = mapOf(
                            CHECKLIST_LOG_ID_ARG to checklistLogId,
                            UNIT_ID_ARG to unitId,
                            NODE_ID_ARG to nodeId,
                            OPERATION_ID_ARG to operationId
                        )
                    }
            }

            /**
             * Same four keys and types as RegisterDefect. SelectMaterials below hangs off it by
             * path.
             */
            object Repair: NavigationRoute() {
                const val CHECKLIST_LOG_ID_ARG = "checklist_log_id"
                const val UNIT_ID_ARG = "unit_id"
                const val NODE_ID_ARG = "node_id"
                const val OPERATION_ID_ARG = "operation_id"

                override val path: String = "${Toir.route}/repair"

                override val route: String = NavigationData.buildPath(
                    path,
                    CHECKLIST_LOG_ID_ARG to CHECKLIST_LOG_ID_ARG.toNavArg(),
                    UNIT_ID_ARG to UNIT_ID_ARG.toNavArg(),
                    NODE_ID_ARG to NODE_ID_ARG.toNavArg(),
                    OPERATION_ID_ARG to OPERATION_ID_ARG.toNavArg()
                )

                override val arguments: List<NamedNavArgument> = listOf(
                    navArgument(CHECKLIST_LOG_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(UNIT_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(NODE_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument(OPERATION_ID_ARG) {
                        type = NavType.StringType
                        nullable = true
                    },
                )

                /**
                 * Same defaults as RegisterDefect.data: operationId may be omitted, but unitId and
                 * nodeId must be passed, even as null.
                 */
                fun data(checklistLogId: String?, unitId: String?, nodeId: String?, operationId: String? = null): NavigationData =
                    object : NavigationData {
                        override val route: String = Repair.route
                        override val args: Map<String, Any?> = mapOf(
                            CHECKLIST_LOG_ID_ARG to checklistLogId,
                            UNIT_ID_ARG to unitId,
                            NODE_ID_ARG to nodeId,
                            OPERATION_ID_ARG to operationId
                        )
                    }

                /**
                 * Needs a repair document id, declared as a non-nullable string with no default,
                 * so it must be present whenever this route is navigated to.
                 */
                object SelectMaterials: NavigationRoute() {
                    const val REPAIR_DOC_ID_ARG = "repair_doc_id"

                    /**
                     * Built from Repair.path, not from Repair.route, the string buildPath returned
                     * for Repair together with its four argument pairs. Whatever those pairs add
                     * to Repair's route is therefore not carried into this path.
                     */
                    override val path: String = "${Repair.path}/select_materials"

                    /**
                     * One pair only. None of Repair's four keys is repeated here, so this
                     * destination's pattern carries just repair_doc_id.
                     */
                    override val route: String = NavigationData.buildPath(
                        path,
                        REPAIR_DOC_ID_ARG to REPAIR_DOC_ID_ARG.toNavArg()
                    )

                    override val arguments: List<NamedNavArgument> = listOf(
                        navArgument(REPAIR_DOC_ID_ARG) {
                            type = NavType.StringType
                        }
                    )

                    /**
                     * repairDocId is non-null, matching the argument's missing nullable flag.
                     * data("r5") yields repair_doc_id to "r5".
                     */
                    fun data(repairDocId: String): NavigationData =
                        object : NavigationData {
                            override val route: String = SelectMaterials.route
                            override val args: Map<String, Any?> = mapOf(REPAIR_DOC_ID_ARG to repairDocId)
                        }
                }
            }
        }
    }
}

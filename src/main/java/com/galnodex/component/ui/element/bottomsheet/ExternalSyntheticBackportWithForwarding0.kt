package com.galnodex.component.ui.element.bottomsheet

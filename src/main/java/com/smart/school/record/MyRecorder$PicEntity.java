package com.smart.school.record;
